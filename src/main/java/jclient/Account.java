package jclient;

import jalrotor.CurrencyBalance;
import trader.cm.AccountService;
import trader.cm.CashBalances;

public class Account extends trader.cm.Account {
    private String baseCurrency;
    private String name;
    private Portfolio portfolio;

    /** The session account's cash in each currency, as the server's account values give it. */
    public CashBalances getBalances() {
        CashBalances balances = new CashBalances();
        AccountService service = AppContext.getInstance().accountService();
        for (String currency : service.cashCurrencies()) {
            double cash = service.cashOf(AppContext.getInstance().getAccountId(), currency);
            if (cash != Double.MAX_VALUE) {
                balances.add(new CurrencyBalance(currency, cash));
            }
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
