/*
 * Counts calls to reload, which does nothing else.
 */
package jclient;

public class TradeBook {
    private int reloadCount;

    public void reload() {
        reloadCount++;
    }
}
