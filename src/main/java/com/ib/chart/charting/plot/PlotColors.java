package com.ib.chart.charting.plot;

import java.awt.Color;

/**
 * The fixed colours of a chart's plot.
 */
public final class PlotColors {
	private static final Color SPREAD = new Color(0x99, 0x33, 0xCC);

	private PlotColors() {
	}

	/** The colour of a spread's levels. */
	public static Color getSpreadColor() {
		return SPREAD;
	}
}
