package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

/**
 * A chart that asks the prices of its series for the data type picked.
 */
interface PriceSource {

    void requestPrices(DataType type);
}
