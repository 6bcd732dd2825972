package jclient;

import jclient.record.TickData;
import jclient.record.TickRecord;

/**
 * Told of the answer to a price request: the price with the record of its tick, or the failure.
 */
public interface PriceCallback extends PriceListener {

    void onPrice(double value, TickRecord record);

    void onFailure(boolean timeout);

    @Override
    default void onSuccess(double price, TickData data) {
        onPrice(price, new TickRecord(data));
    }

    @Override
    default void onFailed(boolean timedOut) {
        onFailure(timedOut);
    }
}
