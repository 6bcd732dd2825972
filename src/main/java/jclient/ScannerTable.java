package jclient;

import trader.configuration.data.ArQuoteElements;

public class ScannerTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
