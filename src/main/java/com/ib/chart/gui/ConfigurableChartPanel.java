package com.ib.chart.gui;

import java.util.List;

import javax.swing.JPanel;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.Chart;

import solleza.indicator.Indicator;

import jclient.Article;
import jclient.ColorSetting;

import belvalio.chart.TwsChartSettings;

import index.IndexDataProcessor;

/**
 * A chart panel of a chart window, as its settings dialog works on it: the chart's settings, its
 * graphs and indicators, and the redraw once the settings changed, with a restart (its data loaded
 * again) when a change needs one.
 */
public abstract class ConfigurableChartPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private boolean needsRestart;

	/** The kind of bars the chart shows. */
	public interface Setup {
		/** Whether a bar is a day or longer. */
		boolean isDaily();
	}

	public abstract ChartWindow getChartWindow();

	public abstract Setup getChartSetup();

	public abstract TwsChartSettings getChartSettings();

	/** The chart as its axes see it: its markers among the rest. */
	public abstract Chart getChart();

	/** Whether the chart's settings may be the global ones of its window configuration. */
	public abstract boolean allowsGlobalConfig();

	/** The contracts of the chart's graphs, the main one first. */
	public abstract List<Article> getContracts();

	/** The colour of the graph of the contract, or of its price markers. */
	public abstract ColorSetting getColor(Article contract, boolean markers);

	public abstract List<Indicator> getIndicators();

	public boolean hasIndicators() {
		return !getIndicators().isEmpty();
	}

	public abstract boolean isIndicatorShown(Indicator indicator);

	public abstract void setIndicatorShown(Indicator indicator, boolean shown);

	/** The loading of the chart's data. */
	public abstract IndexDataProcessor getDataLoader();

	public boolean needsRestart() {
		return needsRestart;
	}

	public void setNeedsRestart(boolean restart) {
		needsRestart = restart;
	}

	/** Draws the chart again after its settings changed; loads its data again when it needs a restart. */
	public abstract void onParameterChanged();

	/** Shows the chart's settings again as they are now. */
	public abstract void refreshSettings();

	/** Opens the configuration of the chart's window. */
	public abstract void onConfigure();
}
