package app;

/**
 * Runs the work that the risk caches hand on, on the thread the session chose for it.
 */
public interface Dispatcher {

	void dispatch(Runnable task);
}
