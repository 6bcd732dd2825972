package obtator.jutils;

/**
 * Told when a task scheduled with {@link Portfolio#schedule} has run.
 */
public interface CompletionListener {

	void onComplete(Portfolio task);
}
