package com.ib.chart.spreadanalyzer.gui;

/**
 * Empties the panel's sub plots, so the answers for the new contracts are drawn alone.
 */
class RefreshTask implements Runnable {

    private final SpreadAnalyzerPlotPanel<?> panel;

    RefreshTask(SpreadAnalyzerPlotPanel<?> panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.refreshAllSubPlots();
    }
}
