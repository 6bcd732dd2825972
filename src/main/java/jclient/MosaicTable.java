package jclient;

import trader.configuration.data.ArQuoteElements;

/** The quote elements of the workspace's mosaic. */
public class MosaicTable {
    private final ArQuoteElements elements = new ArQuoteElements();

    public ArQuoteElements getElements() {
        return elements;
    }
}
