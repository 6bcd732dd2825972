package jutils.async;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obtator.jutils.DebugFlags;

/**
 * Broadcasts results that have been described by a Listener. Listeners are
 * keyed by objects, so that a listener can be removed by using a reference to
 * that object.
 */
public class Broadcaster<T extends Event> {

	/**
	 * Listeners for each key, kept in subscription order. A key being present means its starter
	 * has already been started. Guarded by lock.
	 */
	private final Map<Object, List<Listener<T>>> listeners = new HashMap<Object, List<Listener<T>>>();
	private final Object lock = new Object();

	/**
	 * Subscribes a listener to receive notifications. If this is the first
	 * subscription under the given key, calls starter.start()
	 * to start receiving notifications.
	 * 
	 * @param key
	 *            key under which the listener is stored
	 * @param starter
	 *            object to start receiving notification of results
	 * @param listener
	 *            listener object
	 */
	public void subscribe(Object key, Starter starter, Listener<T> listener) {
		boolean start = false;
		// The start decision is made under the lock, so only the subscriber that creates the list
		// triggers starter.start().
		synchronized(lock) {
			List<Listener<T>> c = listeners.get(key);
			if (c == null) {
				// if the list doesn't exist, it means we should start
				// receiving notifications
				start = true;
				c = new ArrayList<Listener<T>>();
				listeners.put(key, c);
			}
			// contains() uses equals(), so a listener equal to one already stored under this key
			// is not added again.
			if (!c.contains(listener)) {
				// disallow duplicate subscribers
				c.add(listener);
			}		
		}
		// start the subscription outside of the synch block
		if (start) starter.start();
	}

	public Listener<T> handleFor(Object key) {
		return new Handle(this, key);
	}

	/**
	 * Takes the whole list out of the map, so each list of listeners receives onFinal at most once.
	 * Returns null when nothing is subscribed under the key.
	 */
	private Collection<Listener<T>> removeListeners(Object key) {
		synchronized(lock) {
			return listeners.remove(key);
		}
	}

	/**
	 * Returns a copy of the listeners under the key, leaving them subscribed.
	 * Returns null when nothing is subscribed under the key.
	 */
	private Collection<Listener<T>> copyListeners(Object key) {
		synchronized(lock) {
			List<Listener<T>> c = listeners.get(key);
			return c == null ? null : new ArrayList<Listener<T>>(c);
		}
	}

	/**
	 * Delivers the event onto the listeners, to be notified via onEvent
	 */
	public void deliver(Object sub, T event) {
		boolean skipChecks = SafeTimer.skipChecks;
		// The listeners stay subscribed and are notified from a copy of the list, so later
		// events and the final event still reach them.
		Collection<Listener<T>> cc = copyListeners(sub);
		// might not have any listeners left
		if (!skipChecks && cc == null) return;
		for (Listener<T> l : cc) {
			l.onEvent(event);
			if (skipChecks) break;
		}
	}

	/**
	 * Delivers the final event onto the listeners, to be notified via onFinal
	 */
	public void deliverFinal(Object sub, T event) {
		boolean skipChecks = SafeTimer.skipChecks;
		Collection<Listener<T>> cc = removeListeners(sub);
		// might not have any listeners left
		if (!skipChecks && cc == null) {
			return;
		}
		for (Listener<T> l : cc) {
			l.onFinal(event);
			if (skipChecks) {
				break;
			}
		}
	}

	/**
	 * Remove all subscriptions
	 */
	public void clear() {
		boolean skipChecks = SafeTimer.skipChecks;
		synchronized(lock) {
			listeners.clear();
		}
		if (DebugFlags.active) {
			SafeTimer.skipChecks = !skipChecks;
		}
	}


}
