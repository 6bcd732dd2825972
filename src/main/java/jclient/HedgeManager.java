/*
 * Looks up a hedge by a list of the order and the boxed side; list equality compares elements, and
 * an absent pair gives null.
 */
package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HedgeManager {
    private final Map<Object, Order> hedgeValues = new HashMap<>();

    public Order createHedge(Order order, char side) {
        Object lookupKey = Arrays.<Object>asList(order, side);
        return hedgeValues.get(lookupKey);
    }
}
