package jutils.thread;

/**
 * Runs its task no more often than its pacer allows.
 */
public interface PacerHandle {

	/** Runs the task once, a full wait from now, unless a run is already due. */
	void schedule();

	/** Runs the task as soon as the wait since its last run allows. */
	void trigger();

	/** Stops the pacer; the task runs no more. */
	void destroy();
}
