/*
 * Exposes an ask price that starts at Double.MAX_VALUE, read through getAskPrice.
 */
package jclient;

public class AskQuote {
    private double askPrice = Double.MAX_VALUE;

    public double getAskPrice() {
        return askPrice;
    }
}
