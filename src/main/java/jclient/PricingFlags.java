/*
 * Holds two flags, average display and factor pricing, both starting false and only read.
 */
package jclient;

public class PricingFlags {
    private boolean averageDisplay;
    private boolean factorPriced;

    public boolean isAverageDisplay() {
        return averageDisplay;
    }

    public boolean isFactorPriced() {
        return factorPriced;
    }
}
