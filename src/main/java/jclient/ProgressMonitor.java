/*
 * Records the latest progress index given, overwriting the one before.
 */
package jclient;

public class ProgressMonitor {
    private int progress;

    public void setProgress(int index) {
        this.progress = index;
    }
}
