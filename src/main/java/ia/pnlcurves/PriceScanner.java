/*
 * Starts price scans through one shared instance: it builds a request from the input, pairs it
 * with a response handler bound to that request and the callback, and hands both to
 * PricescanFacade.
 */
package ia.pnlcurves;

import app.PricescanFacade;

import jalrotor.models.Callback;

/**
 * Runs price scans (via {@link PricescanFacade}) and passes the outcome to a callback.
 */
class PriceScanner {

    private final static double rangeFactor = 2.0;

    private final static PriceScanner INSTANCE = new PriceScanner();

    public static PriceScanner getInstance() {
        return INSTANCE;
    }

    public void runScan( PriceScanInput input, Callback<PriceScanOutcome> callback) {
        PriceScanRequest request = new PriceScanRequest( input);
        PriceScanResponseHandler handler = new PriceScanResponseHandler( this, request, input, callback);
        PricescanFacade.requestPricescan( request, handler);
    }

}
