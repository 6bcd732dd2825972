package com.ib.chart.charting;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

/**
 * Where a chart draws its graphs: graphs are added to it, titled and selected.
 */
public interface ChartCanvas {
	void addGraphs(TwsGraphSettings[] graphs);

	Graphs getGraphs();

	/** The graphs the canvas shows. */
	interface Graphs {
		void setTitle(GraphKey key, String title);

		void select(TwsGraphSettings graph);
	}
}
