package jclient;

import java.util.HashMap;
import java.util.Map;

public class PriceRules {
    private final Map<Object, Double> roundValues = new HashMap<>();

    public double round(Object doubleValue) {
        Double result = roundValues.get(doubleValue);
        return result == null ? 0.0 : result;
    }
}
