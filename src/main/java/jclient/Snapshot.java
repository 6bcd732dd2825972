package jclient;

/** The prices of a contract as they are now: those of its market record, when it has one. */
public class Snapshot {
    private final MarketRecord record;
    private FallbackSnapshot fallbackSnapshot;
    private double lastPrice = Double.MAX_VALUE;
    private double price = Double.MAX_VALUE;

    public Snapshot() {
        this(null);
    }

    public Snapshot(MarketRecord record) {
        this.record = record;
    }

    /** The price to fall back on where there is no last price: the close. */
    public FallbackSnapshot getFallbackSnapshot() {
        if (fallbackSnapshot == null) {
            fallbackSnapshot = new FallbackSnapshot(record);
        }
        return fallbackSnapshot;
    }

    public double getLastPrice() {
        return record != null ? record.getLast() : lastPrice;
    }

    /** The mark price, else the last. */
    public double getPrice() {
        return record != null ? record.priceOf(PriceType.MARK_PRICE) : price;
    }
}
