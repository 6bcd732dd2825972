/*
 * getAllowedTifs returns the same internal list on every call, whatever order and attributes are
 * passed.
 */
package jclient;

import jattrib.Attributes;
import java.util.ArrayList;
import java.util.List;

public class TifRules {
    private final List<Object> allowedTifsItems = new ArrayList<>();

    public List getAllowedTifs(Order order, Attributes attributes) {
        return allowedTifsItems;
    }
}
