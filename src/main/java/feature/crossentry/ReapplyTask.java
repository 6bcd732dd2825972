/*
 * Runnable that reapplies the controller's current quote by passing it back to
 * CrossEntryController.setQuote.
 */
package feature.crossentry;

class ReapplyTask implements Runnable {
	final CrossEntryController window;

	ReapplyTask(CrossEntryController window) {
		super();
		this.window = window;
	}

	@Override
	public void run() {
		CrossEntryController.setQuote(window, window.getQuote());
	}
}
