package obtator.jutils;

/**
 * Told when a task scheduled with {@link DelayedTaskThread#schedule} has run.
 */
public interface CompletionListener {

	void onComplete(DelayedTaskThread task);
}
