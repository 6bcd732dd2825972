/*
 * Holds the monitor table's quote elements, made once with the table.
 */
package jclient;

import trader.configuration.data.ArQuoteElements;

public class MonitorTable {
    private final ArQuoteElements elements = new ArQuoteElements();

    public ArQuoteElements getElements() {
        return elements;
    }
}
