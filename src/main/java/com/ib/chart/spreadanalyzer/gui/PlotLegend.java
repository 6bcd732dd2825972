package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.title.LegendTitle;
import org.jfree.ui.RectangleInsets;

/**
 * The legend of a spread analyzer chart: one line of the panel's legend items, of a fixed height.
 */
class PlotLegend extends LegendTitle {

    private static final long serialVersionUID = 1L;

    PlotLegend(SpreadAnalyzerPlotPanel<?> panel, int height) {
        super(panel);
        setHeight(height);
        setItemLabelPadding(new RectangleInsets(0, 2, 0, 6));
    }
}
