package jclient;

import jccp.MarketDataType;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.TickRecord;

/** The values of a market record by unit, as its market data tags parsed them. */
public class Values {
    private final MarketRecord record;

    public Values(MarketRecord record) {
        this.record = record;
    }

    /** The record's value for the unit, or Double.MAX_VALUE when the record holds none. */
    public double get(MarketDataUnit marketDataUnit, KeepAlivePreference keepAlivePreference) {
        switch (marketDataUnit) {
            case MONETARY_CLOSE_PRICE:
                return ((TickRecord) record.getTickData(MarketDataType.TOP)).getMonetaryClosePrice();
            default:
                return Double.MAX_VALUE;
        }
    }
}
