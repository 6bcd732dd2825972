/*
 * Holds an exchange rate that reads Double.MAX_VALUE, as nothing here sets it.
 */
package jclient;

public class FxInfo {
    private double rate = Double.MAX_VALUE;

    public double getRate() {
        return rate;
    }
}
