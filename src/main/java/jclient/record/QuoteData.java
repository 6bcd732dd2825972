package jclient.record;

/**
 * Bid and ask of one view of a record. Double.MAX_VALUE means no price, Integer.MAX_VALUE no size.
 */
public class QuoteData {
    private double bidPrice = Double.MAX_VALUE;
    private double askPrice = Double.MAX_VALUE;
    private int bidSize = Integer.MAX_VALUE;
    private int askSize = Integer.MAX_VALUE;

    /** No bid and no ask. */
    public QuoteData() {
    }

    public QuoteData(double bidPrice, double askPrice, int bidSize, int askSize) {
        this.bidPrice = bidPrice;
        this.askPrice = askPrice;
        this.bidSize = bidSize;
        this.askSize = askSize;
    }

    public boolean hasBid() {
        return bidPrice != Double.MAX_VALUE && !Double.isNaN(bidPrice);
    }

    public boolean hasAsk() {
        return askPrice != Double.MAX_VALUE && !Double.isNaN(askPrice);
    }

    public double bidPrice() {
        return bidPrice;
    }

    public double askPrice() {
        return askPrice;
    }

    public int bidSize() {
        return bidSize;
    }

    public int askSize() {
        return askSize;
    }
}
