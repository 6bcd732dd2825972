package jcomb;

import elrelin.TickerInputListener;
import elrelin.TickerResult;
import jclient.RequestSource;
import jcomb.proxy.ComboProxy;

/**
 * Hands the tickers of a lookup result, made for a combo, on to the listener of the request.
 */
public class ProxyTask {
    public ProxyTask(RequestSource source, TickerResult result, Object legs, ComboProxy proxy,
            TickerInputListener listener, Object done) {
        if (listener != null) {
            listener.apply(source, result.getItems(), source);
        }
    }
}
