/*
 * Holds an id that starts at zero and is only read here.
 */
package jclient;

public class ExchangeInfo {
    private int id;

    public int getId() {
        return id;
    }
}
