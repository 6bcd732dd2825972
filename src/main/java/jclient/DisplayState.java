/*
 * Counts each call to refresh in a private field.
 */
package jclient;

public class DisplayState {
    private int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
