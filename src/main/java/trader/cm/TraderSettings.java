package trader.cm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TraderSettings {
    private String defaultExchange;
    private Features features;
    private final Map<Object, Double> roundToPrecisionValues = new HashMap<>();

    public String getDefaultExchange() {
        return defaultExchange;
    }

    public Features getFeatures() {
        if (features == null) {
            features = new Features();
        }
        return features;
    }

    public double roundToPrecision(double price, int precision) {
        Double result = roundToPrecisionValues.get(Arrays.<Object>asList(price, precision));
        return result == null ? 0.0 : result;
    }
}
