package solleza.delayed;

/**
 * Refreshes the delayed records on the event thread.
 */
class DelayedRunnable implements Runnable {

	private final DelayedCallback callback;

	DelayedRunnable(DelayedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.data.refresh();
	}
}
