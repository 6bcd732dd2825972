/*
 * Holds a price cap, which starts at Double.MAX_VALUE and is only read.
 */
package jclient;

public class PriceInfo {
    private double priceCap = Double.MAX_VALUE;

    public double getPriceCap() {
        return priceCap;
    }
}
