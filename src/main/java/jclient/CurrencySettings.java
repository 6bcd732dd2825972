package jclient;

import java.util.HashMap;
import java.util.Map;

public class CurrencySettings {
    private String code;
    private final Map<Object, Double> rateForValues = new HashMap<>();

    public String getCode() {
        return code;
    }

    public double rateFor(Article article) {
        Double result = rateForValues.get(article);
        return result == null ? 0.0 : result;
    }
}
