/*
 * Holds a primary and an alternate value of any type, each set separately.
 */
package jclient;

public class CrossDetails {
    private Object alternate;
    private Object primary;

    public void setAlternate(Object value) {
        this.alternate = value;
    }

    public void setPrimary(Object value) {
        this.primary = value;
    }
}
