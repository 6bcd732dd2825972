/*
 * Creates its tracker on first request, then returns that same one.
 */
package jclient;

public class Executions {
    private Tracker tracker;

    public Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
