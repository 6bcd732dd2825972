package jclient;

/**
 * How the portfolio tools work: in batches, in the base currency, with divesting allowed.
 */
public class PortfolioFlags {
    private boolean batchModeEnabled;
    private boolean baseCurrencyEnabled;
    private boolean divestDisabled;

    public boolean isBatchModeEnabled() {
        return batchModeEnabled;
    }

    public boolean isBaseCurrencyEnabled() {
        return baseCurrencyEnabled;
    }

    public boolean isDivestDisabled() {
        return divestDisabled;
    }
}
