package jclient;

import trader.configuration.data.ArQuoteElements;

public class ChainTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
