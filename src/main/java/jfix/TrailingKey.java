/*
 * Compares trailing keys by looking up a stored result for the other key; an unlisted key compares
 * as equal.
 */
package jfix;

import java.util.HashMap;
import java.util.Map;

public class TrailingKey {
    private final Map<Object, Integer> compareToValues = new HashMap<>();

    public int compareTo(TrailingKey trailingKey) {
        // The lookup uses Object identity, as TrailingKey overrides neither equals nor hashCode.
        Integer result = compareToValues.get(trailingKey);
        return result == null ? 0 : result;
    }
}
