package jclient;

import java.util.HashMap;
import java.util.Map;

public class PnlModel {
    private final Map<Object, Double> plPriceValues = new HashMap<>();

    public double getPlPrice(Article option) {
        Double result = plPriceValues.get(option);
        return result == null ? 0.0 : result;
    }
}
