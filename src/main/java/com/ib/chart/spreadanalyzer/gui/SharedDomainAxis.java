package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.PlotNumberAxis;

/**
 * A domain axis of a sub plot. A range the user sets on it (by zooming) becomes the domain range
 * of the chart context, which the other charts of the context then show.
 */
class SharedDomainAxis extends PlotNumberAxis {

    private static final long serialVersionUID = 1L;

    private final SpreadChartPanel<?, ?, ?> panel;

    SharedDomainAxis(SpreadChartPanel<?, ?, ?> panel) {
        super(null);
        this.panel = panel;
    }

    @Override
    public void resizeRange(double percent, double anchorValue) {
        super.resizeRange(percent, anchorValue);
        panel.getController().setDomainRange(getRange());
    }
}
