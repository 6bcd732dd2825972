/*
 * Looks up a model by instrument key in an insertion-ordered map; the result is null when the key
 * is absent.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class Models {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public Object get(String instrument) {
        return byKey.get(instrument);
    }
}
