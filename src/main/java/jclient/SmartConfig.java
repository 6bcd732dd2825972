/*
 * Gives out one PreferredList, made on first request and kept for later calls.
 */
package jclient;

import jsmart.PreferredList;

public class SmartConfig {
    private PreferredList preferredList;

    public PreferredList getPreferredList() {
        if (preferredList == null) {
            preferredList = new PreferredList();
        }
        return preferredList;
    }
}
