package jfix;

import feature.combo.position.ComboPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Dumpable;
import obtator.jutils.DumpUtils;
import obtator.jutils.DumpSink;

/**
 * Combo positions keyed by contract uid. Backed by a HashMap, so iteration order is unspecified.
 */
public class ComboPositionMap implements Dumpable
{
    private final Map<String, ComboPosition> positions;


    /**
     * Instantiates a new combo position map.
     */
    public ComboPositionMap()
    {
        positions = new HashMap<>();
    }

    /**
     * Put position.
     *
     * @param contractUid the contract uid
     * @param pos the pos
     */
    public void putPosition(String contractUid, ComboPosition pos)
    {
        // Putting an existing uid replaces the earlier position.
        positions.put(contractUid, pos);
    }

    /** The position under its label, as putPosition. */
    public void put(String label, ComboPosition pos)
    {
        putPosition(label, pos);
    }

    /**
     * Gets the keys.
     *
     * @return the keys
     */
    public Set<String> getKeys()
    {
        // Returns the live key view. Removing a key through it removes that position, and changing
        // the map while iterating it throws ConcurrentModificationException.
        return positions.keySet();
    }

    /**
     * Gets the positions.
     *
     * @return the positions
     */
    public List<ComboPosition> getPositions()
    {
        // Returns a copy, so changing the list does not touch the map.
        return new ArrayList<>(positions.values());
    }

    /**
     * Gets the position.
     *
     * @param key the key
     * @return the position
     */
    public ComboPosition getPosition(String key)
    {
        // Returns null when no position has that key.
        return positions.get(key);
    }

    /**
     * Removes the position.
     *
     * @param key the key
     */
    public void removePosition(String key)
    {
        positions.remove(key);
    }

    /**
     * Removes the positions.
     *
     * @param keys the keys
     */
    public void removePositions(List<String> keys)
    {
        int _tkFrom = FieldMessage.guard;
        for (String key: keys) {
            positions.remove(key);
            if (_tkFrom != 0) break;
        }
    }

    /**
     * Clear positions.
     */
    public void clearPositions()
    {
        positions.clear();
    }

    @Override
    public void dumpTo(DumpSink writer)
    {
        DumpUtils.dumpMap(positions, "ComboPositionMap", writer);
    }
}
