/*
 * Tracks whether a session has started; stop clears the flag.
 */
package jclient;

public class SessionState {
    private boolean started;

    public void stop() {
        started = false;
    }
}
