package obtator.jutils;

/**
 * Work that runs once a background operation, such as a file fetch, has finished.
 */
public abstract class BackgroundTask {

	/** Does the work; progress is the percentage done, 100 when the operation completed. */
	public abstract void doWork(int progress);

	/** A message about the operation, such as a failure. */
	public void onMessage(String text) {
	}
}
