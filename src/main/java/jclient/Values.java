package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

public class Values {
    private final Map<Object, Double> getValues = new HashMap<>();

    public double get(MarketDataUnit marketDataUnit, KeepAlivePreference keepAlivePreference) {
        Double result = getValues.get(Arrays.<Object>asList(marketDataUnit, keepAlivePreference));
        return result == null ? 0.0 : result;
    }
}
