/*
 * Holds a main-window-only flag, read through isMainWindowOnly; false by default.
 */
package jclient;

public class LaunchOptions {
    private boolean mainWindowOnly;

    public boolean isMainWindowOnly() {
        return mainWindowOnly;
    }
}
