package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events posted on it to every listener registered with it.
 */
public final class EventBus {

    /** Hears the events posted on the bus. */
    public interface Listener {
        void onEvent(Object event);
    }

    public static final EventBus INSTANCE = new EventBus();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private EventBus() {
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void post(Object event) {
        for (Listener l : listeners) {
            l.onEvent(event);
        }
    }
}
