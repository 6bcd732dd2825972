package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import rallero.AbstractGenTickInfo;
import torlerel.TorleRelType;

public class TorleRelInfo {
    private final Set<Object> valueKeys = new HashSet<>();
    private final Map<TorleRelType, Set<Object>> listenersByType = new HashMap<>();

    public boolean hasValue(TorleRelType torleRelType, boolean isFrozen) {
        return valueKeys.contains(Arrays.asList(torleRelType, isFrozen));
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
