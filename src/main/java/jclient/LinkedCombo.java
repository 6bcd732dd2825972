/*
 * Holds a simple flag, read through isSimple; false by default.
 */
package jclient;

public class LinkedCombo {
    private boolean simple;

    public boolean isSimple() {
        return simple;
    }
}
