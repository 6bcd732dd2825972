/*
 * Holds a projected amount, which starts at Double.MAX_VALUE and is only read.
 */
package jclient;

public class Projection {
    private double amount = Double.MAX_VALUE;

    public double getAmount() {
        return amount;
    }
}
