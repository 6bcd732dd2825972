package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The market data subscriptions made, by article and market data type. */
public class MarketDataRegistry {
    private final Map<Object, Object> subscriptions = new HashMap<>();

    /** The subscription registered for the article and type, or null when there is none. */
    public synchronized Object find(Object article, Object value2) {
        return subscriptions.get(Arrays.<Object>asList(article, value2));
    }

    /** Records the subscription made for the article and type. */
    public synchronized void register(Object article, Object type, Object subscription) {
        subscriptions.put(Arrays.<Object>asList(article, type), subscription);
    }
}
