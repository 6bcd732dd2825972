package jclient;

import trader.configuration.data.ArQuoteElements;

public class MonitorTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
