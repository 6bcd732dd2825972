package jclient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import jclient.record.KeepAlivePreference;

public class KeepAliveRules {
    private final java.util.Map<Object, jmarketrules.MarketRule> rules = new java.util.concurrent.ConcurrentHashMap<Object, jmarketrules.MarketRule>();

    /** The rule that orders of the request follow. */
    public void put(Object request, jmarketrules.MarketRule rule) {
        rules.put(request, rule);
    }

    /** The rule of the request in the session; null when none is kept for it. */
    public jmarketrules.MarketRule findRule(Session session, Object request) {
        return request == null ? null : rules.get(request);
    }

    private final Set<Object> matchesKeys = new HashSet<>();

    public boolean matches(Article contract, KeepAlivePreference disposalPreference) {
        return matchesKeys.contains(Arrays.asList(contract, disposalPreference));
    }
}
