package com.ib.chart.gui;

import jclient.Article;

/**
 * A chart panel whose contract can be changed in its settings.
 */
public abstract class IntradayChartPanel extends ConfigurableChartPanel {
	private static final long serialVersionUID = 1L;

	/** Shows the contract instead, on the next restart. */
	public abstract void setContract(Article contract);
}
