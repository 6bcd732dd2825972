package jutils;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A set of dialogs held weakly: a dialog that nothing else holds leaves the set.
 */
public class WeakDialogSet<E> extends AbstractSet<E> {

    private final Map<E, Boolean> map = new WeakHashMap<E, Boolean>();

    @Override
    public boolean add(E e) {
        return map.put(e, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object o) {
        return map.remove(o) != null;
    }

    @Override
    public Iterator<E> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
