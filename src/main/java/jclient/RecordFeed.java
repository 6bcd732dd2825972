package jclient;

import jclient.record.RecordHandler;

/** The updates of a contract's market record: each listener is told of them until it is removed. */
public class RecordFeed {
    private final Article article;

    public RecordFeed(Article article) {
        this.article = article;
    }

    public void addListener(RecordHandler listener) {
        article.getMarketRecord().subscribe(listener, 0);
    }

    public void removeListener(RecordHandler listener) {
        article.getMarketRecord().unsubscribe(listener);
    }
}
