package jutils.pattern;

/**
 * Shared constant objects.
 */
public final class Constants {

	/** The task that has nothing to do, where a task must be given. */
	public static final Runnable DEFAULT = new Runnable() {
		@Override
		public void run() {
			// nothing to do
		}
	};

	private Constants() {
	}
}
