package com.ib.chart.charting.axis;

import jutils.Utils;

import org.jfree.data.Range;

/** Stores new marker prices and refreshes the chart when the calculated axis range changes. */
class 
MarkerScaleTask
    implements Runnable
{
    final double[] prices;
    final PriceAxisListener axis;

    MarkerScaleTask(PriceAxisListener axis, double[] prices) {
        this.axis = axis;
        this.prices = prices;
    }

    @Override
    public void 
    run() {
        // The range is captured before storing the new prices, so the comparison below shows
        // whether the prices moved the calculated range.
        Range range = axis.axis.getRange();
        PriceAxis.setMarkerPrices( axis.axis, prices);
        if ( !Utils.equal( range, axis.axis.calculateRange())) {
            // A refresh is scheduled only when the calculated range changed.
            Utils.runLater(new ChartRefreshTask( this));
        }
    }
}
