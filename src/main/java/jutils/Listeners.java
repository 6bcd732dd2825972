package jutils;

import java.lang.ref.WeakReference;

/**
 * Listener helpers.
 */
public final class Listeners {

	private Listeners() {
	}

	/**
	 * A listener that holds the given one weakly: the owner keeps the real listener in a field, and
	 * once the owner is gone the wrapper stops forwarding.
	 */
	public static <T> PropertyObserver<T> wrap(PropertyObserver<T> listener) {
		final WeakReference<PropertyObserver<T>> ref = new WeakReference<PropertyObserver<T>>(listener);
		return new PropertyObserver<T>() {
			@Override
			public void onChanged(T source) {
				PropertyObserver<T> l = ref.get();
				if (l != null) {
					l.onChanged(source);
				}
			}
		};
	}
}
