package jclient;

public class Entitlements {
    private boolean financialDataEnabled;

    public boolean isFinancialDataEnabled() {
        return financialDataEnabled;
    }
}
