/*
 * Exposes the conid, an int that stays zero since nothing here sets it.
 */
package jclient;

public class UltimateUnderlying {
    private int conid;

    public int getConid() {
        return conid;
    }
}
