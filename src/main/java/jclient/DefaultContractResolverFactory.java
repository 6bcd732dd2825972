package jclient;

import elrelin.TickerInputListener;

import jcomb.proxy.ComboProxy;

/**
 * Makes request sources that hand the found tickers straight to the listener of the request.
 */
class DefaultContractResolverFactory implements ContractResolverFactory {

    @Override
    public RequestSource createResolver(ContractRequest request, ParentWindowSource parentWindow,
            TickerInputListener callback) {
        return new RequestSource(request, parentWindow, false, callback);
    }

    @Override
    public RequestSource createComboResolver(ContractRequest request, ComboProxy sharedContext,
            TickerInputListener callback) {
        return new RequestSource(request, null, false, callback);
    }
}
