package jclient;

import jclient.record.PriceSnapshot;
import jclient.record.TickData;

public interface PriceListener {
    default void onError(boolean delayed) {}
    default void onFailed(boolean timedOut) {}
    default void onPrice(double price, PriceSnapshot snapshot) {}
    default void onSuccess(double price, TickData data) {}
}
