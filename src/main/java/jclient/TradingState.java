/*
 * Exposes two read-only flags, trading action allowed and paused, both false by default.
 */
package jclient;

public class TradingState {
    private boolean allowsTradingAction;
    private boolean paused;

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }

    public boolean isPaused() {
        return paused;
    }
}
