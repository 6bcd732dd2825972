/*
 * Draws a ring around one data point of an XY plot: draw maps the stored (x, y) through the plot's
 * axes to screen pixels and strokes a circle in the given colour, using the border size as line
 * width.
 */
package feature.volatilitylab.base;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

/**
 * The marker of a series at the spot: a ring in the series' colour, as wide as the border size,
 * around the point (x, y) of the chart.
 */
class SpotMarkerAnnotation extends AbstractXYAnnotation {

	private static final long serialVersionUID = 1L;

	/**
	 * Inner radius of the ring in screen pixels, so it does not change with zoom.
	 */
	private static final double RADIUS = 3;

	private final double x;

	private final double y;

	private final double borderSize;

	private final Color color;

	SpotMarkerAnnotation(double x, double y, double borderSize, Color color) {
		this.x = x;
		this.y = y;
		this.borderSize = borderSize;
		this.color = color;
	}

	@Override
	public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis,
			int rendererIndex, PlotRenderingInfo info) {
		double px = domainAxis.valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
		double py = rangeAxis.valueToJava2D(y, dataArea, plot.getRangeAxisEdge());
		// In a horizontal plot the domain axis runs vertically, so the two screen coordinates
		// swap.
		if (plot.getOrientation() == PlotOrientation.HORIZONTAL) {
			double t = px;
			px = py;
			py = t;
		}
		// The stroke is centred on the outline, so adding half the border keeps the inner edge at
		// RADIUS; with border 2, r is 4 and the ring covers 3 to 5 pixels from the point.
		double r = RADIUS + borderSize / 2;
		Ellipse2D ring = new Ellipse2D.Double(px - r, py - r, 2 * r, 2 * r);
		g2.setPaint(color);
		g2.setStroke(new BasicStroke((float) borderSize));
		g2.draw(ring);
	}
}
