package com.ib.chart.charting.gui.selectionpanels;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ConfigurableChart;

/**
 * The popup that hosts the chart selection panels, and the chart it belongs to.
 */
interface SelectionHost
{
	ConfigurableChart getChart();

	/** The chart window whose templates the favorites open and save. */
	ChartWindow getWindow();

	/** Sizes the popup to its panels again, after entries were added or removed. */
	void pack();

	void setVisible( boolean visible);

	/** Makes the panel the one whose entry is active; the other panels drop theirs. */
	void setActivePanel( SelectionPanel panel);
}
