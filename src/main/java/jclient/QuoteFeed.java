package jclient;

import jclient.record.RecordHandler;

/**
 * The quotes of a contract: a handler that subscribes keeps the contract's market data coming from
 * the server (its market record streams) until it unsubscribes.
 */
public class QuoteFeed {
    private final Article article;

    public QuoteFeed(Article article) {
        this.article = article;
    }

    public void subscribe(RecordHandler recordHandler) {
        article.getMarketRecord().addRecordListener(recordHandler, 0);
    }

    public void unsubscribe(RecordHandler recordHandler) {
        article.getMarketRecord().removeRecordListener(recordHandler);
    }
}
