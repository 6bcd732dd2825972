package jclient;

import trader.cm.CashBalances;

public class Account extends trader.cm.Account {
    private CashBalances balances;
    private String baseCurrency;
    private String name;
    private Portfolio portfolio;

    public CashBalances getBalances() {
        if (balances == null) {
            balances = new CashBalances();
        }
        return balances;
    }

    /** The currency of the account's values: as set, else as the server's account values give it. */
    public String getBaseCurrency() {
        return baseCurrency != null ? baseCurrency : AppContext.getInstance().accountService().baseCurrency();
    }

    /** The net liquidation value of the user's first account; Double.MAX_VALUE while unknown. */
    public double getNetLiquidation() {
        String account = AppContext.getInstance().accountService().masterAccount();
        return account == null ? Double.MAX_VALUE : AppContext.getInstance().accountService().valueOf(account);
    }

    public String getName() {
        return name;
    }

    public Portfolio getPortfolio() {
        if (portfolio == null) {
            portfolio = new Portfolio();
        }
        return portfolio;
    }
}
