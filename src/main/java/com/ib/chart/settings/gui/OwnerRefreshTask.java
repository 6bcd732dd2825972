/*
 * Runnable that calls the static refresh of its owning panel when run.
 */
package com.ib.chart.settings.gui;

class OwnerRefreshTask implements Runnable {
    final RefreshablePanel this$0;

    OwnerRefreshTask(RefreshablePanel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        RefreshablePanel.refresh(this$0);
    }
}
