package jclient;

import jclient.record.RecordHandler;

/**
 * Follows the quote of the contract of one line of an order: each update of its market record
 * keeps the contract's current price as the line's price.
 */
class RequestHandler extends RecordHandler {
    final PriceQuoteListener owner;
    final Article contract;

    RequestHandler(PriceQuoteListener owner, Article contract) {
        this.owner = owner;
        this.contract = contract;
    }

    @Override
    public void onRecord(RecordIds ids) {
        double price = contract.getMarketRecord().getCurrentPrice();
        if (price != Double.MAX_VALUE) {
            Order.getQuoteTracker(owner.owner).setPrice(owner.index, price);
        }
    }
}
