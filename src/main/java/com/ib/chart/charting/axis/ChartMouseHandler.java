package com.ib.chart.charting.axis;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;

/**
 * Makes the crosshairs of an XY chart follow the mouse: the domain one, the range one or both, as
 * asked. They show while the mouse is over the chart panel and hide when it leaves.
 */
public class ChartMouseHandler extends MouseAdapter implements ChartMouseListener {

	private final boolean domainCrosshair;
	private final boolean rangeCrosshair;

	public ChartMouseHandler(boolean domainCrosshair, boolean rangeCrosshair) {
		this.domainCrosshair = domainCrosshair;
		this.rangeCrosshair = rangeCrosshair;
	}

	/** A click moves nothing: the crosshairs follow the pointer only. */
	public void chartMouseClicked(ChartMouseEvent event) {
	}

	public void chartMouseMoved(ChartMouseEvent event) {
		Object source = event.getTrigger().getSource();
		if (!(source instanceof ChartPanel) || !(event.getChart().getPlot() instanceof XYPlot)) {
			return;
		}
		XYPlot plot = (XYPlot) event.getChart().getPlot();
		Rectangle2D area = ((ChartPanel) source).getScreenDataArea();
		if (domainCrosshair) {
			plot.setDomainCrosshairVisible(true);
			plot.setDomainCrosshairValue(plot.getDomainAxis().java2DToValue(event.getTrigger().getX(), area,
					plot.getDomainAxisEdge()));
		}
		if (rangeCrosshair) {
			plot.setRangeCrosshairVisible(true);
			plot.setRangeCrosshairValue(plot.getRangeAxis().java2DToValue(event.getTrigger().getY(), area,
					plot.getRangeAxisEdge()));
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (e.getSource() instanceof ChartPanel && ((ChartPanel) e.getSource()).getChart() != null
				&& ((ChartPanel) e.getSource()).getChart().getPlot() instanceof XYPlot) {
			XYPlot plot = (XYPlot) ((ChartPanel) e.getSource()).getChart().getPlot();
			plot.setDomainCrosshairVisible(false);
			plot.setRangeCrosshairVisible(false);
		}
	}
}
