/*
 * Holds a name, read through getName; null by default.
 */
package jclient;

public class Instrument {
    private String name;

    public String getName() {
        return name;
    }
}
