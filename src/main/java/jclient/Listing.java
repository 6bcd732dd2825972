/*
 * Holds an exchange name, read through getExchange; null by default.
 */
package jclient;

public class Listing {
    private String exchange;

    public String getExchange() {
        return exchange;
    }
}
