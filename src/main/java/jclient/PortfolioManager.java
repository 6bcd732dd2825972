package jclient;

import app.ConfigFlags;

public class PortfolioManager {

    /** Puts the position update in the IB portfolio, whose listeners are told. */
    public void publish(ConfigFlags update) {
        jalrotor.PortfolioType.IB.portfolio().update(update);
    }
}
