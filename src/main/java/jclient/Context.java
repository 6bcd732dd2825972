/*
 * Holds per-context state: a transmit-all flag, and a config, a pending order list and a property
 * store. Each getter creates its object on the first call and returns that same instance
 * afterwards.
 */
package jclient;

import trader.common.PropertyStore;

public class Context {
    private boolean showTransmitAll;
    private Config config;
    private PendingOrderList pendingOrderList;
    private PropertyStore properties;

    public boolean canShowTransmitAll() {
        return showTransmitAll;
    }

    public Config getConfig() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public PendingOrderList getPendingOrderList() {
        if (pendingOrderList == null) {
            pendingOrderList = new PendingOrderList();
        }
        return pendingOrderList;
    }

    public PropertyStore getProperties() {
        if (properties == null) {
            properties = new PropertyStore();
        }
        return properties;
    }
}
