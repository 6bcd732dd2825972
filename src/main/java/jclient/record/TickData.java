/*
 * Carries the four prices of a tick plus a volume rate and an expiry-to-IV map; the has methods
 * judge each price by MarketRecord.isValid rather than by comparing it with the default
 * themselves.
 */
package jclient.record;

import jclient.MarketRecord;

/**
 * The prices of one tick of market data. Missing prices hold Double.MAX_VALUE.
 */
public class TickData {
    private double ask = Double.MAX_VALUE;
    private double bid = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    /**
     * Null until setExpiryIvs is called, so getExpiryIvs can return null.
     */
    private ExpiryIvMap expiryIvs;
    private double last = Double.MAX_VALUE;
    private double volumeRate = Double.MAX_VALUE;


    public TickData() {
    }

    /**
     * The volume rate and expiry IVs are not set here; the volume rate keeps its MAX_VALUE default
     * and the IV map stays null.
     */
    public TickData(double bid, double ask, double last, double close) {
        this.bid = bid;
        this.ask = ask;
        this.last = last;
        this.close = close;
    }

    public double getAsk() {
        return ask;
    }

    public double getBid() {
        return bid;
    }

    public double getClose() {
        return close;
    }

    public ExpiryIvMap getExpiryIvs() {
        return expiryIvs;
    }

    public double getLast() {
        return last;
    }

    public boolean hasAsk() {
        return MarketRecord.isValid(ask);
    }

    public boolean hasBid() {
        return MarketRecord.isValid(bid);
    }

    public boolean hasClose() {
        return MarketRecord.isValid(close);
    }

    public boolean hasLast() {
        return MarketRecord.isValid(last);
    }

    public void setExpiryIvs(ExpiryIvMap expiryIvs) {
        this.expiryIvs = expiryIvs;
    }

    public void setVolumeRate(double volumeRate) {
        this.volumeRate = volumeRate;
    }
}
