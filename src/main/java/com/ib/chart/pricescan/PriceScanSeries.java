package com.ib.chart.pricescan;

import java.awt.Color;

import calvarel.ia.PriceScan;

/**
 * One curve of a price scan plot: a scenario's scan, its colour and its label.
 */
public class PriceScanSeries {

	private final Scenario scenario;
	private final PriceScan scan;
	private final Color color;
	private final String label;

	public PriceScanSeries(Scenario scenario, PriceScan scan, Color color, String label) {
		this.scenario = scenario;
		this.scan = scan;
		this.color = color;
		this.label = label;
	}

	public Scenario getScenario() {
		return scenario;
	}

	public PriceScan getScan() {
		return scan;
	}

	public Color getColor() {
		return color;
	}

	public String getLabel() {
		return label;
	}
}
