package jclient;

import trader.configuration.data.ArQuoteElements;

public class TickerTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
