package com.ib.chart.charting.axis;

import java.awt.Paint;

/**
 * A marker that an axis shows for a point: the point's x and y values and the paint to draw it with.
 */
public class AxisMarker {

	private final double x;
	private final double y;
	private final Paint paint;

	public AxisMarker(double x, double y, Paint paint) {
		this.x = x;
		this.y = y;
		this.paint = paint;
	}

	public double getY() {
		return y;
	}

	public Paint getPaint() {
		return paint;
	}
}
