/*
 * Reads by position from an internal list; get throws IndexOutOfBoundsException outside zero to
 * size minus one.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class Children {
    private final List<Object> items = new ArrayList<>();

    public Object get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }
}
