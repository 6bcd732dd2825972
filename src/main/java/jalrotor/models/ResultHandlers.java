package jalrotor.models;

import java.awt.EventQueue;

/**
 * Result handlers that hand their value on the Swing event thread.
 */
public final class ResultHandlers {
	private ResultHandlers() {
	}

	public static <T> ResultHandler<T> wrap(final ResultHandler<T> handler) {
		return new ResultHandler<T>() {
			@Override
			public void execute(final T value) {
				if (EventQueue.isDispatchThread()) {
					handler.execute(value);
				} else {
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							handler.execute(value);
						}
					});
				}
			}
		};
	}
}
