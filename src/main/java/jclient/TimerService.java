/*
 * Tracks only a started flag, which stop sets to false.
 */
package jclient;

public class TimerService {
    private boolean started;

    public void stop() {
        started = false;
    }
}
