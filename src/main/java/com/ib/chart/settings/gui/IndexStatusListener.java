/*
 * Receives index data callbacks and defers each one to a task queued through ChartUtils.runLater.
 * Day updates become a DaysUpdateTask carrying the day, and status changes become a
 * StatusUpdateTask carrying the status; the extra parameters are dropped.
 */
package com.ib.chart.settings.gui;

import index.IndexDataListener;
import index.IndexDataProcessor;

import jutils.ChartUtils;

class IndexStatusListener implements IndexDataListener {
    final OptionsSettingsPane this$0;

    IndexStatusListener(OptionsSettingsPane this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void daysUpdated(int day) {
        ChartUtils.runLater(new DaysUpdateTask(this, day));
    }

    @Override
    public void statusChanged(IndexDataProcessor.STATUS status, Object params) {
        ChartUtils.runLater(new StatusUpdateTask(this, status));
    }
}
