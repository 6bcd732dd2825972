package com.ib.chart.pricescan;

import java.awt.Color;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * A scenario that a contract is priced in (now, at a date, at expiry): its curve is the scan of
 * the displayed type of the price set computed for it, drawn in its colour under its name.
 */
public abstract class Scenario {

	private final String label;
	private final Color color;

	protected Scenario(String label, Color color) {
		this.label = label;
		this.color = color;
	}

	/** The scan of the type in the scenario's price set; an empty one when the set has none. */
	public PriceScan getPriceScan(TheoreticalPriceSet prices, PriceScanIf.PriceScanType type) {
		PriceScan scan = prices.getPriceScan(type);
		return scan == null ? new PriceScan(type) : scan;
	}

	/** The colour of the scenario's curve. */
	public Color getDisplaySettings() {
		return color;
	}

	@Override
	public String toString() {
		return label;
	}
}
