package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.PlotNumberAxis;

/**
 * The range axis of a sub plot, labelled in the chart's font.
 */
class SubPlotRangeAxis extends PlotNumberAxis {

    private static final long serialVersionUID = 1L;

    SubPlotRangeAxis(SpreadAnalyzerPlotPanel<?> panel, String label) {
        super(label);
        setLabelFont(panel.getStyle().font());
    }
}
