/*
 * Runnable that asks the dialog's chart to refresh its settings, and does nothing when the dialog
 * has no chart.
 */
package com.ib.chart.settings.gui;

class ChartRefreshTask implements Runnable {
    final ChartSettingsDialog this$0;

    ChartRefreshTask(ChartSettingsDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        if (ChartSettingsDialog.getChart(this$0) == null) {
            return;
        }
        ChartSettingsDialog.getChart(this$0).refreshSettings();
    }
}
