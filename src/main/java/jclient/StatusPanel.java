/*
 * Holds a ready flag that setReady overwrites on each call.
 */
package jclient;

public class StatusPanel {
    private boolean ready;

    public void setReady(boolean flag) {
        this.ready = flag;
    }
}
