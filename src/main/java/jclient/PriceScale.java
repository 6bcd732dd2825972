package jclient;

import java.util.HashMap;
import java.util.Map;

public class PriceScale {
    private final Map<Object, Double> applyValues = new HashMap<>();

    public double apply(double value) {
        Double result = applyValues.get(value);
        return result == null ? 0.0 : result;
    }
}
