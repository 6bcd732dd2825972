package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

import jalrotor.models.ResultListener;

/**
 * Has the chart ask the prices of its series for the data type picked.
 */
class PriceModel implements ResultListener<DataType> {

    private final PriceSource source;

    PriceModel(PriceSource source) {
        this.source = source;
    }

    @Override
    public void execute(DataType type) {
        source.requestPrices(type);
    }
}
