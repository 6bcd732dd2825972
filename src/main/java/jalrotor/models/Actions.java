package jalrotor.models;

/**
 * Factories for actions.
 */
public final class Actions {

	private Actions() {
	}

	/** The callback as a step of a chain: running the step hands the value to the callback. */
	public static <T> Action<T> of(final Callback<T> callback) {
		if (callback instanceof Action) {
			return (Action<T>) callback;
		}
		return new Action<T>() {
			@Override
			public void execute(T value) {
				callback.execute(value);
			}
		};
	}
}
