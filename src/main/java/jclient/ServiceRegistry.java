package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceRegistry {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public Object lookup(String text) {
        return byKey.get(text);
    }
}
