package jclient;

import trader.configuration.data.ArQuoteElements;

public class PortfolioTable {
    private ArQuoteElements elements;

    public ArQuoteElements getElements() {
        return elements;
    }
}
