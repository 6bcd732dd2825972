/*
 * Counts refresh calls in an int field that starts at zero.
 */
package jclient;

public class WindowList {
    private int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
