/*
 * Builds a one-series chart from (0,0) to (10,100) and paints it off screen at 400×300 so the
 * panel works out its data area. It then sends a crosshair updater a mouse move to the centre of
 * that area, followed by a mouse exit.
 */
package com.ib.chart.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.DefaultXYDataset;
import org.junit.Test;

/**
 * The crosshair follows the mouse inside the data area of a chart and goes when it leaves.
 */
public class CrosshairUpdaterTest {

	@Test
	public void followsTheMouseInTheDataAreaAndGoesWhenItLeaves() {
		DefaultXYDataset data = new DefaultXYDataset();
		data.addSeries("s", new double[][] { { 0, 10 }, { 0, 100 } });
		XYPlot plot = new XYPlot(data, new NumberAxis(), new NumberAxis(), new XYLineAndShapeRenderer());
		JFreeChart chart = new JFreeChart(plot);
		ChartPanel panel = new ChartPanel(chart);
		panel.setSize(400, 300);
		// getScreenDataArea below relies on this paint to have laid the panel out.
		panel.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
		Rectangle2D area = panel.getScreenDataArea();
		Point middle = new Point((int) area.getCenterX(), (int) area.getCenterY());
		CrosshairUpdater updater = new CrosshairUpdater(true, true);
		// The event's coordinates are the centre of the data area, in panel pixels.
		MouseEvent move = new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, middle.x, middle.y, 0, false);
		updater.chartMouseMoved(new ChartMouseEvent(chart, move, null));
		// The centre maps to about half of each axis range: x near 5 of 0..10 and y near 50 of
		// 0..100. The tolerances absorb pixel rounding and axis margins.
		assertEquals(5, plot.getDomainCrosshairValue(), 0.5);
		assertEquals(50, plot.getRangeCrosshairValue(), 5);
		// The updater also keeps the screen x it drew at, within one pixel of the mouse.
		assertEquals(middle.x, updater.screenX(), 1);
		updater.mouseExited(move);
		// Leaving sets both the plot's domain crosshair and the updater's screen x to NaN.
		assertTrue(Double.isNaN(plot.getDomainCrosshairValue()) && Double.isNaN(updater.screenX()));
	}
}
