package jclient;

import trader.cm.CashBalances;

public class Account {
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

    public String getBaseCurrency() {
        return baseCurrency;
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
