package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.plot.XYPlot;

/**
 * A sub plot of a spread analyzer chart, as high as its look asks.
 */
class SubPlotXYPlot extends XYPlot {

    private static final long serialVersionUID = 1L;

    SubPlotXYPlot(SpreadAnalyzerPlotPanel<?> panel, SubPlotGUIDef config) {
        setWeight(config.getWeight());
        setInsets(panel.getPlotInsets());
    }
}
