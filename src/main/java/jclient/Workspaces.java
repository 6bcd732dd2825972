/*
 * Maps each article to its expiration list, making an empty one the first time an article is asked
 * for; keys keep insertion order.
 */
package jclient;

import feature.lh.ExpirationList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Workspaces {
    private final Map<Object, ExpirationList> byKey = new LinkedHashMap<>();

    public ExpirationList find(Article art) {
        ExpirationList result = byKey.get(art);
        if (result == null) {
            result = new ExpirationList();
            byKey.put(art, result);
        }
        return result;
    }
}
