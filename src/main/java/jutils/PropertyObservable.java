package jutils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of an object's properties, by property. Owners keep a null reference until the
 * first observer comes: the static methods take and give back the (possibly null) instance.
 *
 * @param <K> the properties
 * @param <T> the observed object
 */
public class PropertyObservable<K, T> {

	private final Map<K, List<PropertyObserver<T>>> m_observers = new HashMap<K, List<PropertyObserver<T>>>();

	/** Adds the observer of the property; returns the observers, made when none were given. */
	public static <K, T> PropertyObservable<K, T> add(PropertyObservable<K, T> observable, K property, PropertyObserver<T> observer) {
		PropertyObservable<K, T> o = observable != null ? observable : new PropertyObservable<K, T>();
		synchronized (o.m_observers) {
			List<PropertyObserver<T>> list = o.m_observers.get(property);
			if (list == null) {
				list = new CopyOnWriteArrayList<PropertyObserver<T>>();
				o.m_observers.put(property, list);
			}
			list.add(observer);
		}
		return o;
	}

	public static <K, T> void remove(PropertyObservable<K, T> observable, K property, PropertyObserver<T> observer) {
		List<PropertyObserver<T>> list = observable == null ? null : observable.observers(property);
		if (list != null) {
			list.remove(observer);
		}
	}

	/** Tells the observers of the property that the source changed. */
	public static <K, T> void fire(PropertyObservable<K, T> observable, K property, T source) {
		List<PropertyObserver<T>> list = observable == null ? null : observable.observers(property);
		if (list != null) {
			for (PropertyObserver<T> observer : list) {
				observer.onChanged(source);
			}
		}
	}

	private List<PropertyObserver<T>> observers(K property) {
		synchronized (m_observers) {
			return m_observers.get(property);
		}
	}
}
