/*
 * Keeps ticker entries in insertion order behind a small list-like API. Entries are stored as
 * plain objects and cast back to TickerEntry when read.
 */
package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArTickerEntry {
    /**
     * Typed as Object, so get has to cast. Every add method takes only TickerEntry, so the cast
     * holds for entries added here.
     */
    private final List<Object> items = new ArrayList<>();
    private boolean visible;

    public void add(TickerEntry entry) {
        items.add(entry);
    }

    public void add(int index, TickerEntry entry) {
        items.add(index, entry);
    }

    public void addAll(List<TickerEntry> list) {
        items.addAll(list);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isVisible() {
        return visible;
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public int size() {
        return items.size();
    }

    public TickerEntry[] toArray(TickerEntry[] tickerEntry) {
        return items.toArray(new TickerEntry[items.size()]);
    }

    /**
     * An index outside zero to size minus one throws IndexOutOfBoundsException from the list.
     */
    public TickerEntry get(int index) {
        return (TickerEntry) items.get(index);
    }

    public void remove(int index) {
        items.remove(index);
    }
}
