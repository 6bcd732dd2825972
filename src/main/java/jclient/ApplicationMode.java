package jclient;

public enum ApplicationMode {
    FINANCIAL_DATA,
    TRADING;
    private boolean allowsTradingAction;

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }
}
