package jclient;

import trader.configuration.data.ArQuoteElements;

public class AlertTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
