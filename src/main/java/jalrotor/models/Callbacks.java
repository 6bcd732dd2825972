package jalrotor.models;

import java.awt.EventQueue;

/**
 * Factories for callbacks.
 */
public final class Callbacks {

	private static final Callback<Object> EMPTY = new Callback<Object>() {
		@Override
		public void execute(Object value) {
			// nobody waits: the value is dropped
		}
	};

	private Callbacks() {
	}

	/** A callback for a request that nobody waits on. */
	@SuppressWarnings("unchecked")
	public static <T> Callback<T> empty() {
		return (Callback<T>) EMPTY;
	}

	/** A new, empty list of callbacks. */
	public static <T> CallbackList<T> newList() {
		return new CallbackList<T>();
	}

	/** Delivers the value to the given callback on the Swing event thread. */
	public static <T> Callback<T> wrap(final Callback<T> callback) {
		return new Callback<T>() {
			@Override
			public void execute(final T value) {
				if (EventQueue.isDispatchThread()) {
					callback.execute(value);
				} else {
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							callback.execute(value);
						}
					});
				}
			}
		};
	}
}
