package jutils;

import java.util.HashSet;

/**
 * A set of long values, such as order ids.
 */
public class LongSet {
    private final HashSet<Long> values = new HashSet<Long>();
    
    /** Adds the value; returns false if it was already in the set. */
    public boolean add(long value) {
        return values.add(Long.valueOf(value));
    }
    
    public boolean contains(long value) {
        return values.contains(Long.valueOf(value));
    }
}
