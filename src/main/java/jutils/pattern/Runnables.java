package jutils.pattern;

/**
 * Shared Runnable constants.
 */
public final class Runnables {

	/** Does nothing when run; returned where no work is to follow. */
	public static final Runnable EMPTY = new Runnable() {
		public void run() {
		}
	};

	private Runnables() {
	}
}
