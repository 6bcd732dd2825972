/*
 * Caches one ToolbarSet per pair of flags, so repeated create calls with equal flags share an
 * instance.
 */
package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ToolbarFactory {
    private final Map<Object, ToolbarSet> createValues = new HashMap<>();
    private int hideAllCount;

    public ToolbarSet create(boolean flag, boolean flag2) {
        // A list compares by its elements, so (true, false) and (false, true) give different keys.
        Object lookupKey = Arrays.<Object>asList(flag, flag2);
        ToolbarSet result = createValues.get(lookupKey);
        if (result == null) {
            result = new ToolbarSet();
            createValues.put(lookupKey, result);
        }
        return result;
    }

    public void hideAll() {
        hideAllCount++;
    }
}
