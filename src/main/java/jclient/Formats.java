/*
 * Holds a price and a quantity DecimalFormat; nothing here assigns them, so both read null.
 */
package jclient;

import java.text.DecimalFormat;

public class Formats {
    private DecimalFormat priceFormat;
    private DecimalFormat quantityFormat;

    public DecimalFormat getPriceFormat() {
        return priceFormat;
    }

    public DecimalFormat getQuantityFormat() {
        return quantityFormat;
    }
}
