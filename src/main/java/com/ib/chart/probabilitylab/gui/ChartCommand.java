package com.ib.chart.probabilitylab.gui;

/**
 * What the probability chart's menu does: compute its curves again, or show all of them.
 */
enum ChartCommand {
	REFRESH, RESET
}
