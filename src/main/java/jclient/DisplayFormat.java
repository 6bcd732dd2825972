/*
 * Looks up text keyed by the order itself; answers null for any order without an entry.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

public class DisplayFormat {
    private final Map<Object, String> formatValues = new HashMap<>();

    public String format(Order string) {
        return formatValues.get(string);
    }
}
