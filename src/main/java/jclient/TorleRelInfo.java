package jclient;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import rallero.AbstractGenTickInfo;
import torlerel.TorleRelType;

public class TorleRelInfo {
    private final Map<TorleRelType, Set<Object>> listenersByType = new HashMap<>();
    private final Article article;

    public TorleRelInfo(Article article) {
        this.article = article;
    }

    /**
     * Whether the contract's market data holds a value that the generic tick type brings: the
     * historical volatility (tick 23), the option data (open interest, 22), the model (delta, 24).
     * The server sends live data only, so frozen data has none.
     */
    public boolean hasValue(TorleRelType torleRelType, boolean isFrozen) {
        int tick = torleRelType == TorleRelType.HISTORICAL_VOLATILITY ? 23
                : torleRelType == TorleRelType.OPTION_MARKET_DATA ? 22 : torleRelType == TorleRelType.MODEL_TICK ? 24 : -1;
        return !isFrozen && tick >= 0 && article.getMarketRecord().getTickValue(new torlerel.TickType(tick, torleRelType.getName())) != null;
    }

    /**
     * Adds the listener to the generic tick type. The first listener of a type changes the
     * subscription; later ones only get updates. A listener already there gets null.
     */
    public synchronized AbstractGenTickInfo.SubscriberAction subscribe(TorleRelType torleRelType, Object genTickListener) {
        Set<Object> listeners = listenersByType.get(torleRelType);
        if (listeners == null) {
            listeners = new LinkedHashSet<Object>();
            listenersByType.put(torleRelType, listeners);
        }
        if (!listeners.add(genTickListener)) {
            return null;
        }
        return listeners.size() == 1 ? AbstractGenTickInfo.SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE
                : AbstractGenTickInfo.SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE;
    }
}
