/*
 * Holds a fee rate and a rebate rate, both Double.MAX_VALUE until one setRates call sets the pair
 * together.
 */
package jclient;

public class FeeRebate {
    private double rates = Double.MAX_VALUE;
    private double ratesValue2 = Double.MAX_VALUE;

    public void setRates(double value, double value2) {
        this.rates = value;
        this.ratesValue2 = value2;
    }

    public double getFeeRate() {
        return rates;
    }

    public double getRebateRate() {
        return ratesValue2;
    }
}
