package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

import jalrotor.models.ResultListener;

/**
 * Has the chart ask the quotes of its series for the data type picked.
 */
class QuoteDataTypeListener implements ResultListener<DataType> {

    private final QuoteSource source;

    QuoteDataTypeListener(QuoteSource source) {
        this.source = source;
    }

    @Override
    public void execute(DataType type) {
        source.requestQuotes(type);
    }
}
