package jclient.record;

public class TickData {
    private double ask;
    private double bid;
    private double close;
    private ExpiryIvMap expiryIvs;
    private double last;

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
        return getAsk() != 0 && !Double.isNaN(getAsk());
    }

    public boolean hasBid() {
        return getBid() != 0 && !Double.isNaN(getBid());
    }

    public boolean hasClose() {
        return getClose() != 0 && !Double.isNaN(getClose());
    }

    public boolean hasLast() {
        return getLast() != 0 && !Double.isNaN(getLast());
    }

    public void setExpiryIvs(ExpiryIvMap expiryIvs) {
        this.expiryIvs = expiryIvs;
    }
}
