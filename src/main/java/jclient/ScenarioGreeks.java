package jclient;

import java.util.HashMap;
import java.util.Map;
import optionmodel.Greeks;

/**
 * Gives one Greeks object per price point, creating an empty one on first request and returning
 * that same object on later calls.
 */
public class ScenarioGreeks {
    private final Map<Object, Greeks> greeksValues = new HashMap<>();

    public Greeks getGreeks(Object pricePoint) {
        Object lookupKey = pricePoint;
        Greeks result = greeksValues.get(lookupKey);
        if (result == null) {
            result = new Greeks();
            greeksValues.put(lookupKey, result);
        }
        return result;
    }
}
