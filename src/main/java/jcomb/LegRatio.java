/*
 * Holds a single integer ratio that callers read through getValue.
 */
package jcomb;

public class LegRatio {
    private int value;

    public int getValue() {
        return value;
    }
}
