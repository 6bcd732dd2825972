/*
 * Holds one ArQuoteElements, created with the table and returned by every getElements call.
 */
package jclient;

import trader.configuration.data.ArQuoteElements;

public class PortfolioTable {
    private final ArQuoteElements elements = new ArQuoteElements();

    public ArQuoteElements getElements() {
        return elements;
    }
}
