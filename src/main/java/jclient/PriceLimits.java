/*
 * Holds a lower and an upper price limit, each starting at Double.MAX_VALUE and read through its
 * own getter.
 */
package jclient;

public class PriceLimits {
    private double lower = Double.MAX_VALUE;
    private double upper = Double.MAX_VALUE;

    public double getLower() {
        return lower;
    }

    public double getUpper() {
        return upper;
    }
}
