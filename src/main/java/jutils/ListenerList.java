package jutils;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listeners that {@link #fire(Object)} notifies: each {@link PropertyObserver} gets the source,
 * each {@link ChangeListener} a ChangeEvent of it. Listeners may come and go while it fires.
 */
public class ListenerList<T> {

	private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<Object>();

	public boolean add(Object listener) {
		return listeners.addIfAbsent(listener);
	}

	public boolean remove(Object listener) {
		return listeners.remove(listener);
	}

	@SuppressWarnings("unchecked")
	public void fire(T source) {
		for (Object l : listeners) {
			if (l instanceof PropertyObserver) {
				((PropertyObserver<T>) l).onChanged(source);
			} else if (l instanceof ChangeListener) {
				((ChangeListener) l).stateChanged(new ChangeEvent(source));
			}
		}
	}
}
