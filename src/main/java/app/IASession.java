package app;

/**
 * The IA (risk analysis) session, which RiskServices runs.
 */
public interface IASession {

	/** The life of a session: INIT until started, RUNNING, STOPPING while its services go. */
	enum State {
		INIT,
		RUNNING,
		STOPPING
	}
}
