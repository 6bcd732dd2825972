package jalrotor.models;

import javax.swing.SwingUtilities;

/**
 * Hands results that arrive on the connection's thread on to the event dispatch thread.
 */
public final class CallbackWrappers {
	private CallbackWrappers() {
	}

	public static <T> ResultCallback<T> wrap(final Callback<T> callback) {
		return new ResultCallback<T>() {
			@Override
			public void execute(final T value) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						callback.execute(value);
					}
				});
			}
		};
	}
}
