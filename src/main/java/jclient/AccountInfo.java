package jclient;

/**
 * What the user's accounts have in common: the currency of their values and the master account
 * that allocations go out from, as set, else as the account service knows them.
 */
public class AccountInfo {
    private String baseCurrency;
    private String masterAccount;

    public String getBaseCurrency() {
        return baseCurrency != null ? baseCurrency : AppContext.getInstance().accountService().baseCurrency();
    }

    public String getMasterAccount() {
        return masterAccount != null ? masterAccount : AppContext.getInstance().accountService().masterAccount();
    }
}
