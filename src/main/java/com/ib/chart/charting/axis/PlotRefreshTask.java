/*
 * A Runnable that refreshes the owning axis's chart view. PriceAxis schedules it with a 100 ms
 * delay after resubscribing.
 */
package com.ib.chart.charting.axis;

class 
PlotRefreshTask
    implements Runnable
{
    final PriceAxis axis;

    PlotRefreshTask(PriceAxis axis) {
        this.axis = axis;
    }

    @Override
    public void 
    run() {
        axis.getChart().getView().refresh();
    }
}
