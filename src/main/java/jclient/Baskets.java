/*
 * Hands out one status tracker, created on the first request and reused afterwards.
 */
package jclient;

public class Baskets {
    private StatusTracker statusTracker;

    public StatusTracker statusTracker() {
        if (statusTracker == null) {
            statusTracker = new StatusTracker();
        }
        return statusTracker;
    }
}
