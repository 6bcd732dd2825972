package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DeltaCalculator {
    private final Map<Object, String> formatDeltaValues = new HashMap<>();

    public String formatDelta(Article article, TopView topView, int value) {
        return formatDeltaValues.get(Arrays.<Object>asList(article, topView, value));
    }
}
