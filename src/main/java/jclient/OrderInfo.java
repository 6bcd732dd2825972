/*
 * Holds a ready flag and a restricted flag; both start false.
 */
package jclient;

public class OrderInfo {
    private boolean ready;
    private boolean restricted;

    public boolean isReady() {
        return ready;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
