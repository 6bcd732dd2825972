package jclient;

import trader.configuration.data.ArQuoteElements;

public class BasketTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
