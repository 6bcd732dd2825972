/*
 * Holds the valuation service, made on the first call to its getter and reused after that.
 */
package jclient;

public class MarketServices {
    private ValuationService valuationService;

    public ValuationService getValuationService() {
        if (valuationService == null) {
            valuationService = new ValuationService();
        }
        return valuationService;
    }
}
