package jclient.record;

/**
 * Told when the market data of a contract changed.
 */
public interface DataListener {

    void onDataChanged(QuoteSnapshot data);
}
