/*
 * Holds one price value, Double.MAX_VALUE from construction, answered by getValue.
 */
package jclient;

public class MarkQuote {
    private double value = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }
}
