package jclient.record;

import jclient.MarketRecord;

/** The last trade tick of a contract, as its market record holds it now. */
public class TickValue {
    private final MarketRecord record;

    public TickValue(MarketRecord record) {
        this.record = record;
    }

    /** The price of the last trade; NaN (or unset) before the first one. */
    public double value() {
        return record == null ? Double.NaN : record.getLast();
    }

    @Override
    public String toString() {
        return record == null ? "no market record" : "last " + value() + " size " + record.getLastSize();
    }
}
