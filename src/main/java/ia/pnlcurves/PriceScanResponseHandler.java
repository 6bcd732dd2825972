/*
 * Receives the risk engine's answer to one price scan request and turns it into a PriceScanOutcome
 * for the callback. Responses for any other request object are ignored by an identity check.
 */
package ia.pnlcurves;

import com.ib.jolt.ref.contract.ContractID;

import jalrotor.models.Callback;

import java.util.Map;

import sollerex.PricescanRequestIf;
import sollerex.PricescanResponseIf;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Handles the response for the price scan request sent through the {@link app.PricescanFacade}.
 */
class PriceScanResponseHandler implements PricescanResponseIf {
    final PriceScanner scanner;
    final PriceScanRequest request;
    final PriceScanInput input;
    final Callback callback;

    PriceScanResponseHandler( PriceScanner scanner, PriceScanRequest request, PriceScanInput input, Callback callback) {
        this.scanner = scanner;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onPriceScanReady( PricescanRequestIf request, Map<ContractID,TheoreticalPriceSet> priceSets, Map<ContractID,String> errors) {
        if ( request != this.request)
            return;

        // The result is looked up by the input contract's id; when a price set is found, the
        // outcome carries it and no error.
        ContractID conid = new ContractID( input.getContract().getConid());
        TheoreticalPriceSet priceSet = priceSets.get( conid);
        if ( priceSet != null) {
            callback.execute(  new PriceScanOutcome( input, priceSet, null));
            return;
        }

        // without prices, report only when errors came back
        if ( errors.isEmpty())
            return;
        // Reached only when some error came back; this contract may have no entry, in which case
        // the outcome carries neither prices nor error text.
        String error = errors.get( conid);
        callback.execute( new PriceScanOutcome( input, null, error));
    }

    /**
     * Cancellation is not reported to the callback.
     */
    @Override
    public void onRequestCancelled( PricescanRequestIf request) {
    }
}
