/*
 * When a contract is chosen for an order line, subscribes the order to market data for it through
 * a RequestHandler and stores the returned request id on the order's quote tracker.
 */
package jclient;

import optionmodel.order.ContractListener;

class PriceQuoteListener implements ContractListener {

    PriceQuoteListener(Order parent, int lineNumber) {
        owner = parent;
        index = lineNumber;
    }

	@Override
    public void contractSelected(Article contract) {
        RequestHandler h = new RequestHandler(this, contract);
        // A null contract subscribes nothing, and 0 is stored as the request id.
        int requestId = contract != null ?
            owner.getClient().getMarketData().subscribe(owner, h, contract) : 0;
        Order.getQuoteTracker(owner).setRequestId(requestId);
    }

    final Order owner;
    final int index;
} // PriceQuoteListener
