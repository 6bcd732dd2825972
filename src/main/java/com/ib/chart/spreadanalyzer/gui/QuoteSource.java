package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

/**
 * A chart that asks the quotes of its series for the data type picked.
 */
interface QuoteSource {

    void requestQuotes(DataType type);
}
