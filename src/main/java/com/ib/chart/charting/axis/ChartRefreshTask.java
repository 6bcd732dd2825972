package com.ib.chart.charting.axis;

/** Refreshes the chart view of the axis owning the task. */
class 
ChartRefreshTask
    implements Runnable
{
    final MarkerScaleTask task;

    ChartRefreshTask(MarkerScaleTask task) {
        this.task = task;
    }

    @Override
    public void 
    run() {
        // Reaches the chart through the scale task's listener and its axis.
        task.axis.axis.getChart().getView().refresh();
    }
}
