package app.dependency;

/**
 * The state of a dependency, as its listeners are told it (Workspace2.PENDING, READY, FAILED).
 */
public interface StatusEvent {

	int getState();

	/** Why it failed; null unless FAILED. */
	String getCause();
}
