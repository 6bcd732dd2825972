package app.dependency;

/**
 * The states of a dependency.
 */
public final class DependencyState {

	public static final int PENDING = 0;
	public static final int READY = 1;
	public static final int FAILED = 2;

	private DependencyState() {
	}
}
