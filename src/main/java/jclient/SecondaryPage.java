/*
 * Bundles a page's quote elements, made with the page, with its ticker and watch tables, each made
 * on its first getter call and reused afterwards.
 */
package jclient;

import trader.configuration.data.ArQuoteElements;

public class SecondaryPage {
    private final ArQuoteElements quoteElements = new ArQuoteElements();
    private TickerTable tickerTable;
    private WatchTable watchTable;

    public ArQuoteElements getQuoteElements() {
        return quoteElements;
    }

    public TickerTable getTickerTable() {
        if (tickerTable == null) {
            tickerTable = new TickerTable();
        }
        return tickerTable;
    }

    public WatchTable getWatchTable() {
        if (watchTable == null) {
            watchTable = new WatchTable();
        }
        return watchTable;
    }
}
