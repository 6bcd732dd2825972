package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PriceComparator {
    private final Map<Object, Integer> compareValues = new HashMap<>();

    public int compare(double lastBasisPoints, double highBasisPoints) {
        Integer result = compareValues.get(Arrays.<Object>asList(lastBasisPoints, highBasisPoints));
        return result == null ? 0 : result;
    }
}
