/*
 * Holds a bid and an ask both as numbers and as text price and size; Double.MAX_VALUE means no
 * price.
 */
package jclient.record;

public class QuoteRecord {
    private double ask = Double.MAX_VALUE;
    private String askPrice;
    private String askSize;
    private double bid = Double.MAX_VALUE;
    private String bidPrice;
    private String bidSize;

    public double getAsk() {
        return ask;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public String getAskSize() {
        return askSize;
    }

    public double getBid() {
        return bid;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public String getBidSize() {
        return bidSize;
    }

    /**
     * Only the numeric ask decides the result, and NaN counts as no ask, just like
     * Double.MAX_VALUE.
     */
    public boolean hasAsk() {
        return getAsk() != Double.MAX_VALUE && !Double.isNaN(getAsk());
    }

    public boolean hasBid() {
        return getBid() != Double.MAX_VALUE && !Double.isNaN(getBid());
    }
}
