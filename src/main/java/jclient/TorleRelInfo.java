package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import rallero.AbstractGenTickInfo;
import torlerel.TorleRelType;

public class TorleRelInfo {
    private final Set<Object> valueKeys = new HashSet<>();
    private final Map<Object, AbstractGenTickInfo.SubscriberAction> subscribeValues = new HashMap<>();

    public boolean hasValue(TorleRelType torleRelType, boolean isFrozen) {
        return valueKeys.contains(Arrays.asList(torleRelType, isFrozen));
    }

    public AbstractGenTickInfo.SubscriberAction subscribe(TorleRelType torleRelType, Object genTickListener) {
        return subscribeValues.get(Arrays.<Object>asList(torleRelType, genTickListener));
    }
}
