package jfix;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ratios of the legs of a combo, by leg key. A leg with no ratio of its own counts once.
 */
public class RatioMap {
    private final Map<String, Double> ratios = new LinkedHashMap<>();

    public double getRatio(String legKey) {
        Double ratio = ratios.get(legKey);
        return ratio == null ? 1 : ratio;
    }
}
