package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

import jalrotor.models.ResultListener;

/**
 * Tells the chart of the data type picked for one of its sub plots.
 */
class SubPlotDataTypeListener implements ResultListener<DataType> {

    private final DataTypeSource chart;
    private final ContentSource subPlot;

    SubPlotDataTypeListener(DataTypeSource chart, ContentSource subPlot) {
        this.chart = chart;
        this.subPlot = subPlot;
    }

    @Override
    public void execute(DataType type) {
        chart.setDataType(subPlot, type);
    }
}
