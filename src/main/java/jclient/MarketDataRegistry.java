package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MarketDataRegistry {
    private final Map<Object, Object> findValues = new HashMap<>();

    public Object find(Object article, Object value2) {
        return findValues.get(Arrays.<Object>asList(article, value2));
    }
}
