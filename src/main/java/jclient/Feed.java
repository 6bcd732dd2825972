/*
 * Holds the int id of a feed, zero by default.
 */
package jclient;

public class Feed {
    private int id;

    public int getId() {
        return id;
    }
}
