package jclient;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

/**
 * Hands the listeners of the client's state to the connection: a service listener hears when
 * the market data service of the server comes up and goes away.
 */
public class HotkeyHandler {

    public void addListener(Object listener) {
        if (listener instanceof ServiceListener) {
            AppContext.getInstance().getConnection().subscribe((ServiceListener) listener, ServiceType.MARKET_DATA);
        }
    }
}
