package com.ib.chart.spreadanalyzer.gui;

/**
 * The properties of a spread analyzer context that listeners can observe.
 */
public enum ISpreadAnalyzerController$ObservableProperty {
	DOMAIN_RANGE
}
