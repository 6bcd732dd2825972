package jclient;

/**
 * One-time price requests of a contract's market record.
 */
public class KeepAliveRequest {
    private History history;
    private final MarketRecord record;

    /** Requests without a market record: they can't be answered. */
    public KeepAliveRequest() {
        this(null);
    }

    public KeepAliveRequest(MarketRecord record) {
        this.record = record;
    }

    public History getHistory() {
        if (history == null) {
            history = new History();
        }
        return history;
    }

    /**
     * Asks once for the price of the type: the client (a DataClient) is told of it, or that none
     * came before the timeout (in milliseconds) passed.
     */
    public void request(PriceType priceType, int value, Object value3) {
        if (!(value3 instanceof DataClient)) {
            jutils.ChartUtils.logError("Not a market data client: " + value3);
            return;
        }
        if (record == null) {
            ((DataClient) value3).onNoData(false);
            return;
        }
        new MarketDataSubscriber(record, priceType, value, (DataClient) value3);
    }
}
