/*
 * Holds an ask and a bid price that both start at Double.MAX_VALUE.
 */
package jclient;

public class ComboQuote {
    private double askPrice = Double.MAX_VALUE;
    private double bidPrice = Double.MAX_VALUE;

    public double getAskPrice() {
        return askPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }
}
