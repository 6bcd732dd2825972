/*
 * Records each select request in a list in call order, keeping duplicates and nulls as given.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class FeatureSelector {
    private final List<Object> selectRequests = new ArrayList<>();

    public void select(Object value) {
        selectRequests.add(value);
    }
}
