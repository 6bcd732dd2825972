package jclient;

import trader.configuration.data.ArQuoteElements;

public class WatchTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
