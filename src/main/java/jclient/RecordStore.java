package jclient;

import jclient.record.KeepAlivePreference;

/**
 * The market data records of an article; listeners are added on the record it gives.
 */
public class RecordStore {
    private final Article article;

    public RecordStore(Article article) {
        this.article = article;
    }

    /** The article's market record; the record itself resolves cached or live values. */
    public MarketRecord getRecord(KeepAlivePreference keepAlivePreference) {
        return article.getMarketRecord();
    }
}
