package com.ib.chart.spreadanalyzer.gui;

/**
 * The properties of a spread analyzer context that listeners can observe.
 */
public enum ObservableProperty {
	DOMAIN_RANGE
}
