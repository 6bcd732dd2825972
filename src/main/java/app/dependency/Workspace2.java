package app.dependency;

/**
 * The states of a dependency.
 */
public final class Workspace2 {

	public static final int PENDING = 0;
	public static final int READY = 1;
	public static final int FAILED = 2;

	private Workspace2() {
	}
}
