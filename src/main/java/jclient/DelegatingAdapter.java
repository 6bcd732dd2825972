package jclient;

import jclient.record.ChainDefinition;
import jclient.record.PriceRow;
import jclient.record.TickData;

/**
 * Always reports support and is ready once the source has loaded. Values and resets are ignored;
 * subclasses reach the source through getSource.
 */
public class DelegatingAdapter implements RecordAdapter, PriceListener {

    private final MarketRecord source;

    public DelegatingAdapter(MarketRecord source) {
        this.source = source;
    }

    protected MarketRecord getSource() {
        return source;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isReady() {
        return source.isLoaded();
    }

    @Override
    public void onValue(double offerAmount,
				  ChainDefinition chainDefinition) {}

    @Override
    public void onReset(boolean isReset) {}

    /** A price asked of the source arrived: handed on as a row of the tick's prices. */
    @Override
    public void onSuccess(double price, TickData data) {
        onPrice(price, new PriceRow(data));
    }

    /** The price with the prices of its tick; taken as a value of the source. */
    public void onPrice(double price, PriceRow row) {
        onValue(price, null);
    }
}
