/*
 * Holds clearing rules, added in bulk and read back by position as Rule.
 */
package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClearingRules {
    private final List<Object> items = new ArrayList<>();

    /**
     * The argument must be a Collection; anything else fails the cast with ClassCastException.
     */
    public void addAll(Object m_rules) {
        items.addAll((Collection<?>) m_rules);
    }

    public void clear() {
        items.clear();
    }

    public Rule rule(int value) {
        return (Rule) items.get(value);
    }

    public int size() {
        return items.size();
    }
}
