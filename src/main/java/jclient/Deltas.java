package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Deltas {
    private final Map<Object, String> formatValues = new HashMap<>();

    public String format(TopView topView, int value) {
        return formatValues.get(Arrays.<Object>asList(topView, value));
    }
}
