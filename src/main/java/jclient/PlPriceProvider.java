package jclient;

import java.util.HashMap;
import java.util.Map;

public class PlPriceProvider {
    private final Map<Object, Double> plPriceValues = new HashMap<>();

    public double getPlPrice(Article underlying) {
        Double result = plPriceValues.get(underlying);
        return result == null ? 0.0 : result;
    }
}
