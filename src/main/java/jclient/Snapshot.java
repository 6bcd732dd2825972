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

    /** Sets the close: the record's, or the fallback price of a snapshot without a record. */
    public void setClose(double close) {
        if (record != null) {
            record.setClose(close);
        } else {
            getFallbackSnapshot().setValue(close);
        }
    }

    /** Sets the quote attribute of the record, when the snapshot has one. */
    public void setAttribute(int attribute) {
        if (record != null) {
            record.setAttribute(attribute);
        }
    }

    /** The mark price, else the last. */
    public double getPrice() {
        return record != null ? record.priceOf(PriceType.MARK_PRICE) : price;
    }
}
