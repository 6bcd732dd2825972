package jclient;

import java.util.HashMap;
import java.util.Map;

public class Prices {
    private final Map<Object, Double> priceForValues = new HashMap<>();

    public double priceFor(Object basisPointsUsage) {
        Double result = priceForValues.get(basisPointsUsage);
        return result == null ? 0.0 : result;
    }
}
