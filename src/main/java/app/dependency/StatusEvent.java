package app.dependency;

/**
 * The state of a dependency, as its listeners are told it (DependencyState.PENDING, READY, FAILED).
 */
public interface StatusEvent {

	int getState();

	/** Why it failed; null unless FAILED. */
	String getCause();
}
