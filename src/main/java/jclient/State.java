/*
 * Carries a time in milliseconds and a locked flag, read-only here.
 */
package jclient;

public class State {
    private long timeMillis;
    private boolean locked;

    public long getTimeMillis() {
        return timeMillis;
    }

    public boolean isLocked() {
        return locked;
    }
}
