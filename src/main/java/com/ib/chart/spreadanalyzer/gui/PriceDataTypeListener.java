package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

import jalrotor.models.ResultListener;

/**
 * Has the chart ask the prices of its series for the data type picked.
 */
class PriceDataTypeListener implements ResultListener<DataType> {

    private final PriceSource source;

    PriceDataTypeListener(PriceSource source) {
        this.source = source;
    }

    @Override
    public void execute(DataType type) {
        source.requestPrices(type);
    }
}
