/*
 * Exposes a trading-action flag that stays false, since nothing here sets it.
 */
package jclient;

public class TradingPermissions {
    private boolean allowsTradingAction;

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }
}
