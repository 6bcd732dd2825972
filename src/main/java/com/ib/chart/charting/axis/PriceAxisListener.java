package com.ib.chart.charting.axis;

import jclient.Article;
import jclient.record.PriceListener;

import jutils.Utils;

/**
 * Follows the prices of a price axis's contract: new marker prices go to the axis (through a
 * MarkerScaleTask on the event thread when the markers are part of its range), and the chart is
 * drawn again so the current price label follows.
 */
class PriceAxisListener implements PriceListener
{
    final PriceAxis axis;

    PriceAxisListener(PriceAxis axis) {
        this.axis = axis;
    }

    @Override
    public void pricesChanged(Article contract) {
        double[] prices = PriceAxis.computeMarkerPricesOf( axis);
        if (PriceAxis.haveMarkersChanged( axis, prices) && PriceAxis.includesMarkers( axis)) {
            Utils.runLater( new MarkerScaleTask( this, prices));
            return;
        }
        PriceAxis.setMarkerPrices( axis, prices);
        Utils.runLater( new PlotRefreshTask( axis));
    }
}
