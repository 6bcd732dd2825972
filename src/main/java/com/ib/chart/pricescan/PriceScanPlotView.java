package com.ib.chart.pricescan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Draws a price scan plot: one line per curve over the underlying's price, the reference price
 * marked across the price axis and the close price across the value axis; a message instead
 * when there is nothing to draw.
 */
public class PriceScanPlotView {

	private final XYSeriesCollection dataset = new XYSeriesCollection();
	private final JFreeChart chart = ChartFactory.createXYLineChart(null, "Underlying price", "", dataset, PlotOrientation.VERTICAL, true, true, false);
	private final JPanel component = new JPanel(new BorderLayout());
	private String emptyMessage = "";
	private boolean showEmptyMessage;

	public PriceScanPlotView() {
		component.add(new ChartPanel(chart), BorderLayout.CENTER);
	}

	public JComponent getComponent() {
		return component;
	}

	private XYPlot plot() {
		return chart.getXYPlot();
	}

	public void setTitle(String title) {
		chart.setTitle(title);
	}

	/** Names the value axis after the displayed kind of value. */
	public void setDisplayType(String displayType) {
		plot().getRangeAxis().setLabel(displayType);
	}

	public void setEmptyMessage(String message) {
		emptyMessage = message;
		plot().setNoDataMessage(showEmptyMessage ? emptyMessage : null);
	}

	/** Shows the empty message while there is no curve. */
	public void setShowEmptyMessage(boolean show) {
		showEmptyMessage = show;
		plot().setNoDataMessage(show ? emptyMessage : null);
	}

	/** The format of the underlying's prices; null for the default one. */
	public void setNumberFormat(NumberFormat format) {
		((NumberAxis) plot().getDomainAxis()).setNumberFormatOverride(format);
	}

	/** Draws the model's curves, bounds, marks and messages. */
	void show(PriceScanPlotModel model) {
		dataset.removeAllSeries();
		for (PriceScanSeries s : model.getSeries()) {
			XYSeries xy = new XYSeries(s.getLabel(), true, true);
			for (int i = 0; i < s.getScan().size(); i++) {
				xy.add(s.getScan().get(i).x, s.getScan().get(i).y);
			}
			dataset.addSeries(xy);
			plot().getRenderer().setSeriesPaint(dataset.getSeriesCount() - 1, s.getColor());
		}
		if (model.getDomainMax() > model.getDomainMin()) {
			plot().getDomainAxis().setRange(model.getDomainMin(), model.getDomainMax());
		}
		if (model.getRangeMax() > model.getRangeMin()) {
			plot().getRangeAxis().setRange(model.getRangeMin(), model.getRangeMax());
		}
		plot().clearDomainMarkers();
		plot().clearRangeMarkers();
		if (!Double.isNaN(model.getReferencePrice())) {
			plot().addDomainMarker(new ValueMarker(model.getReferencePrice(), Color.GRAY, new java.awt.BasicStroke(1f)));
		}
		if (!Double.isNaN(model.getClosePrice())) {
			plot().addRangeMarker(new ValueMarker(model.getClosePrice(), Color.ORANGE, new java.awt.BasicStroke(1f)));
		}
		StringBuilder messages = new StringBuilder();
		for (String message : model.getMessages()) {
			messages.append(messages.length() == 0 ? "" : "; ").append(message);
		}
		org.jfree.chart.title.LegendTitle legend = chart.getLegend();
		chart.clearSubtitles();
		if (legend != null) {
			chart.addLegend(legend);
		}
		if (messages.length() > 0) {
			chart.addSubtitle(new org.jfree.chart.title.TextTitle(messages.toString()));
		}
		refresh();
	}

	public void refresh() {
		component.revalidate();
		component.repaint();
	}
}
