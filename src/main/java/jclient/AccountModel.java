package jclient;

import jfix.AcctRef;

public class AccountModel {
    private AcctRef currentAccount;
    private PnlModel pnlModel;

    public AcctRef getCurrentAccount() {
        if (currentAccount == null) {
            currentAccount = new AcctRef();
        }
        return currentAccount;
    }

    /** The account that the orders built from now on go to (jfix.OrderRequest takes it when built). */
    public void setCurrentAccount(AcctRef account) {
        currentAccount = account;
    }

    public PnlModel getPnlModel() {
        if (pnlModel == null) {
            pnlModel = new PnlModel();
        }
        return pnlModel;
    }
}
