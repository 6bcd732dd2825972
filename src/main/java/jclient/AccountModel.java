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

    public PnlModel getPnlModel() {
        if (pnlModel == null) {
            pnlModel = new PnlModel();
        }
        return pnlModel;
    }
}
