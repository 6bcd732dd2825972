package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of one misc. stats tick: whole-number and fractional values, each by its key.
 */
public class StatDetails {
    private final Map<Integer, Integer> ints = new HashMap<>();
    private final Map<Integer, Float> floats = new HashMap<>();

    public void putInt(int key, int value) {
        ints.put(key, value);
    }

    public void putFloat(int key, float value) {
        floats.put(key, value);
    }

    public boolean contains(int key) {
        return ints.containsKey(key) || floats.containsKey(key);
    }

    /** The whole-number value of the key, or Integer.MAX_VALUE without one. */
    public int getInt(int key) {
        Integer value = ints.get(key);
        if (value != null) {
            return value;
        }
        Float f = floats.get(key);
        return f != null ? f.intValue() : Integer.MAX_VALUE;
    }

    /** The fractional value of the key, or Float.MAX_VALUE without one. */
    public float getFloat(int key) {
        Float value = floats.get(key);
        if (value != null) {
            return value;
        }
        Integer i = ints.get(key);
        return i != null ? i.floatValue() : Float.MAX_VALUE;
    }
}
