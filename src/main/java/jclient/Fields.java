/*
 * Tracks record listeners per generic-tick key, with a trading status and a bond factor multiplier
 * that are set from outside.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import torlerel.GenericTicks;

public class Fields {
    private final Map<Object, List<Object>> listeners = new LinkedHashMap<>();
    private final List<Object> listenersValue = new CopyOnWriteArrayList<>();
    /**
     * Stays Double.MAX_VALUE until setBondFactorMultiplier sets it.
     */
    private double bondFactorMultiplier = Double.MAX_VALUE;
    private torlerel.ExchangeTradingStatus tradingStatus;

    /**
     * The key's list is made on first use; a listener added twice is held twice.
     */
    public void addListener(GenericTicks genericTicks, RecordListener listener) {
        List<Object> list = listeners.get(genericTicks);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(genericTicks, list);
        }
        list.add(listener);
    }

    /**
     * Removes the listener from the flat list and from every key's list; List.remove drops only
     * the first equal entry in each list.
     */
    public void removeListener(RecordListener listener) {
        listenersValue.remove(listener);
        for (List<Object> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void setTradingStatus(torlerel.ExchangeTradingStatus tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public void setBondFactorMultiplier(double bondPriceMult) {
        this.bondFactorMultiplier = bondPriceMult;
    }
}
