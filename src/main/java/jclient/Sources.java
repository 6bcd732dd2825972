/*
 * withCapability returns the same held list on every call, whatever value is passed.
 */
package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Sources {
    private final List<Object> withCapabilityItems = new ArrayList<>();

    public Collection<Object> withCapability(Object value) {
        return withCapabilityItems;
    }
}
