package jclient;

import trader.quotematrix.QuoteMatrixPageFactory;

/**
 * Knows the factories that build the pages of the main window's contents.
 */
public class PageManager {
    private QuoteMatrixPageFactory quoteMatrixFactory;

    /** The quote matrix window factory; null until it is made. */
    public QuoteMatrixPageFactory getQuoteMatrixFactory() {
        return quoteMatrixFactory;
    }

    public void setQuoteMatrixFactory(QuoteMatrixPageFactory quoteMatrixFactory) {
        this.quoteMatrixFactory = quoteMatrixFactory;
    }
}
