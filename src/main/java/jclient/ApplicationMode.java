package jclient;

/**
 * What the application is opened for: trading, or financial data only.
 */
public enum ApplicationMode {
    FINANCIAL_DATA(false),
    TRADING(true);

    private final boolean tradingAllowed;

    ApplicationMode(boolean tradingAllowed) {
        this.tradingAllowed = tradingAllowed;
    }

    public boolean allowsTradingAction() {
        return tradingAllowed;
    }
}
