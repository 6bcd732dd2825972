package jclient;

import trader.configuration.data.ArQuoteElements;

public class OptionTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
