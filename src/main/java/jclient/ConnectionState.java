/*
 * Exposes a connected flag for reading only; it starts false.
 */
package jclient;

public class ConnectionState {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
