package jclient;

import app.AccountPosition;

public class PortfolioManager {

    /** Puts the position update in the IB portfolio, whose listeners are told. */
    public void publish(AccountPosition update) {
        jalrotor.PortfolioType.IB.portfolio().update(update);
    }
}
