package jclient;

/**
 * The market of a contract for a keep-alive preference: one-shot prices of its market record.
 */
public class Market {

    private final MarketRecord record;

    public Market(MarketRecord record) {
        this.record = record;
    }

    public MarketRecord getRecord() {
        return record;
    }

    /** Asks for one price; the listener gets it, or a timeout once the time has passed. */
    public void requestPrice(PriceType type, int timeoutMillis, PriceListener listener) {
        record.requestPrice(type, timeoutMillis, listener);
    }
}
