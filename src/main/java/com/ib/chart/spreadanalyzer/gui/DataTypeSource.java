package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

/**
 * A chart whose sub plots each show the data type picked for them.
 */
interface DataTypeSource {

    void setDataType(ContentSource subPlot, DataType type);
}
