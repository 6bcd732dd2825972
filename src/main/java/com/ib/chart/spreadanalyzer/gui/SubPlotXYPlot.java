package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.plot.XYPlot;

/**
 * A sub plot of a spread analyzer chart, in the look its definition gives it.
 */
class SubPlotXYPlot extends XYPlot {

    private static final long serialVersionUID = 1L;

    SubPlotXYPlot(SpreadAnalyzerPlotPanel<?> panel, SubPlotGUIDef config) {
        setBackgroundPaint(config.getBackground());
    }
}
