/*
 * Holds the monitored and multi-window flags, both false at start; only monitored has a setter.
 */
package jclient;

public class Options {
    private boolean monitored;
    private boolean multiWindow;

    public boolean isMonitored() {
        return monitored;
    }

    public boolean isMultiWindow() {
        return multiWindow;
    }

    public void setMonitored(boolean set) {
        this.monitored = set;
    }
}
