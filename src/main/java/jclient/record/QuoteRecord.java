package jclient.record;

public class QuoteRecord {
    private double ask;
    private String askPrice;
    private String askSize;
    private double bid;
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

    public boolean hasAsk() {
        return getAsk() != 0 && !Double.isNaN(getAsk());
    }

    public boolean hasBid() {
        return getBid() != 0 && !Double.isNaN(getBid());
    }
}
