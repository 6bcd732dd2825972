package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.PlotNumberAxis;

import org.jfree.data.Range;

/**
 * Shows the domain range on every domain axis of the panel, then fits the range axes to what is
 * visible.
 */
class RangeApplyTask implements Runnable {

    private final SpreadAnalyzerPlotPanel<?> panel;
    private final Range range;

    RangeApplyTask(SpreadAnalyzerPlotPanel<?> panel, Range range) {
        this.panel = panel;
        this.range = range;
    }

    @Override
    public void run() {
        if (range == null) {
            return;
        }
        for (Object axis : SpreadAnalyzerPlotPanel.getRangeAxes(panel)) {
            ((PlotNumberAxis) axis).setRange(range);
        }
        panel.updateRangeAxes();
    }
}
