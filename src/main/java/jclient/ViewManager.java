package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    private final Map<Object, ParentWindowSource> parentWindowForValues = new HashMap<>();
    private QuickViews quickViews;

    public ParentWindowSource parentWindowFor(int row, boolean flag) {
        Object lookupKey = Arrays.<Object>asList(row, flag);
        ParentWindowSource result = parentWindowForValues.get(lookupKey);
        if (result == null) {
            result = new ParentWindowSource();
            parentWindowForValues.put(lookupKey, result);
        }
        return result;
    }

    public QuickViews quickViews() {
        if (quickViews == null) {
            quickViews = new QuickViews();
        }
        return quickViews;
    }
}
