package jclient;

public class AccountInfo {
    private String baseCurrency;
    private String masterAccount;

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getMasterAccount() {
        return masterAccount;
    }
}
