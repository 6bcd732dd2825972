package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.KeyedChangeListener;

/**
 * The listeners of one owner (an order, a subscription set). Keyed change listeners among them
 * are told of the owner when it changes, or at once when asked.
 */
public class Listeners {
    private final Object owner;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public Listeners(Object owner) {
        this.owner = owner;
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean contains(Object listener) {
        return listeners.contains(listener);
    }

    /** Tells the listener of the owner at once, as a change of the owner would. */
    @SuppressWarnings("unchecked")
    public void notifyListener(Object listener) {
        if (listener instanceof KeyedChangeListener) {
            ((KeyedChangeListener<Object>) listener).onChange(owner);
        }
    }

    /** Tells every listener that the owner changed. */
    public void fire() {
        for (Object listener : listeners) {
            notifyListener(listener);
        }
    }

    /** Drops the listeners: what they waited for is done. */
    public void reset() {
        listeners.clear();
    }
}
