package jalrotor.models;

import java.awt.EventQueue;

import jutils.pattern.functor.Functor;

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

	/** A callback that converts each value with the functor and hands the result to the target. */
	public static <A, B> Callback<A> convert(final Callback<B> target, final Functor<A, B> converter) {
		return new Callback<A>() {
			@Override
			public void execute(A value) {
				target.execute(converter.apply(value));
			}
		};
	}
}
