package jclient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import jclient.record.KeepAlivePreference;

public class KeepAliveRules {
    private final Set<Object> matchesKeys = new HashSet<>();

    public boolean matches(Article contract, KeepAlivePreference disposalPreference) {
        return matchesKeys.contains(Arrays.asList(contract, disposalPreference));
    }
}
