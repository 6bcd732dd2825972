package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The strokes a chart draws with.
 */
public final class Strokes {
	/** The outline of a label. */
	public static final Stroke LABEL = new BasicStroke(1f);

	private Strokes() {
	}
}
