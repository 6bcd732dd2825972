/*
 * Holds one value that starts at Double.MAX_VALUE and is only read.
 */
package jclient;

public class OrderRef {
    private double value = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }
}
