package jclient;

/** The P&L model of the account: positions are marked at the P&L price of the account data. */
public class PnlModel {

    public double getPlPrice(Article option) {
        return AppContext.getInstance().accountData().getPlPriceProvider().getPlPrice(option);
    }
}
