package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ShortSaleAllocator {
    private final Map<Object, Integer> allocateValues = new HashMap<>();

    public int allocate(Order originalOrder, Object callback2, Article article) {
        Integer result = allocateValues.get(Arrays.<Object>asList(originalOrder, callback2, article));
        return result == null ? 0 : result;
    }
}
