package jclient;

import java.util.HashMap;
import java.util.Map;

public class RateService {
    private final Map<Object, Double> factorMultiplierValues = new HashMap<>();

    public double getFactorMultiplier(Article contract) {
        Double result = factorMultiplierValues.get(contract);
        return result == null ? 0.0 : result;
    }
}
