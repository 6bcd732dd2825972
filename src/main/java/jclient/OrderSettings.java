/*
 * Holds one multi-row flag, which starts false.
 */
package jclient;

public class OrderSettings {
    private boolean multiRow;

    public boolean isMultiRow() {
        return multiRow;
    }
}
