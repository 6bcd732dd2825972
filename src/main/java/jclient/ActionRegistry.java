/*
 * Looks up chain actions by the four values that identify them.
 */
package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import trader.action.ChainAction;

public class ActionRegistry {
    private final Map<Object, ChainAction> actionValues = new HashMap<>();

    public ChainAction createAction(Object value, Object value2, Object value3, Object value4) {
        // The key is a list of the four values. List equality compares the elements in order, so
        // the same four values always find the same action, and any value not stored gives null.
        return actionValues.get(Arrays.<Object>asList(value, value2, value3, value4));
    }
}
