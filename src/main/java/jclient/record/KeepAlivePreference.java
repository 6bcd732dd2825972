package jclient.record;

import java.util.LinkedHashMap;
import java.util.Map;

public enum KeepAlivePreference {
    AS_IS,
    CACHE_IS_OK,
    MANAGED_INTERNALLY,
    NONE;
    private static final Map<Object, KeepAlivePreference> byResolve = new LinkedHashMap<>();

    public static KeepAlivePreference resolve(Object value) {
        return byResolve.get(value);
    }
}
