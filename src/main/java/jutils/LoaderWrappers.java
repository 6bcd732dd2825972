package jutils;

import javax.swing.SwingUtilities;

import jalrotor.models.Callback;

/**
 * Queues each load on the event dispatch thread, so that loads started in a loop run one after
 * another and never inside the caller.
 */
public final class LoaderWrappers {
	private LoaderWrappers() {
	}

	public static <K, V> AsyncLoader<K, V> wrap(final AsyncLoader<K, V> loader) {
		return new AsyncLoader<K, V>() {
			@Override
			public void load(final K key, final Callback<V> callback) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						loader.load(key, callback);
					}
				});
			}
		};
	}
}
