package jclient;

/** The price of a contract to use where it has no last price: its close. */
public class FallbackSnapshot {
    private final MarketRecord record;
    private double value = Double.MAX_VALUE;

    public FallbackSnapshot() {
        this(null);
    }

    public FallbackSnapshot(MarketRecord record) {
        this.record = record;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return record != null ? record.getClose() : value;
    }
}
