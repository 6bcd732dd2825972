package jclient;

import elrelin.LookupResult;

/**
 * Takes the result of a symbol typed into a cell: the user accepts the symbol, or asks for the
 * details of its contract.
 */
public abstract class SymbolLookupHandler {

    /** Hands the result on: to the details when they were asked for, else as the accepted symbol. */
    public void handle(LookupResult result, boolean detailsRequested) {
        if (detailsRequested) {
            onDetailsRequested(result);
        } else {
            onSymbolAccepted(result);
        }
    }

    protected abstract void onDetailsRequested(LookupResult result);

    protected abstract void onSymbolAccepted(LookupResult result);
}
