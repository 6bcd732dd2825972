package jclient;

import jclient.record.ChainDefinition;

/**
 * Always reports support and is ready once the source has loaded. Values and resets are ignored;
 * subclasses reach the source through getSource.
 */
public class DelegatingAdapter implements RecordAdapter {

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
}
