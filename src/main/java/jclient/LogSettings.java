/*
 * Holds a verbose flag, read through isVerbose; false by default.
 */
package jclient;

public class LogSettings {
    private boolean verbose;

    public boolean isVerbose() {
        return verbose;
    }
}
