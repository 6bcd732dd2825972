package jclient;

import jclient.record.TickData;

/**
 * A listener of one-shot prices of a market: told the price with the market's record, or that the
 * request timed out.
 */
public abstract class BaseListener implements PriceListener {

    private final Market market;

    protected BaseListener(Market market) {
        this.market = market;
    }

    @Override
    public void onSuccess(double price, TickData data) {
        onPrice(price, market.getRecord());
    }

    @Override
    public void onFailed(boolean timedOut) {
        onTimeout(timedOut);
    }

    public abstract void onPrice(double price, MarketRecord record);

    public abstract void onTimeout(boolean timedOut);
}
