package jclient;

import jclient.record.PriceSnapshot;
import jclient.record.TickData;

/**
 * Told of the answer to a price request: the price, or the failure. The record calls onSuccess
 * and onFailed, which hand on to onPrice and onError; a listener overrides the pair that suits it.
 */
public interface PriceListener {
    default void onSuccess(double price, TickData data) {
        onPrice(price, null);
    }

    default void onFailed(boolean timedOut) {
        onError(timedOut);
    }

    /** The price; the snapshot is null when the answer came as tick data. */
    default void onPrice(double price, PriceSnapshot snapshot) {
    }

    default void onError(boolean delayed) {
    }
}
