package feature.optionselector;

/**
 * Wraps a task so it is skipped while the controller reports it is disposed
 */
class GuardedRunnable implements Runnable {

	/** Task to execute */
	final Runnable			task;

	/** Option controller */
	final OptionSelectorController	controller;

	/**
	 * Create guarded task
	 * 
	 * @param controller
	 *            This controller
	 * @param task
	 *            Task to execute
	 */
	GuardedRunnable(OptionSelectorController controller, Runnable task) {
		// The task is kept as given and only runs if the controller is not disposed at run time.
		this.controller = controller;
		this.task = task;
	}

	/** Execute unless the controller is disposed */
	@Override
	public void run() {
		boolean bF = OptionSelector.debugMode;
		// A disposed controller drops the task silently. It is neither queued nor retried later.
		if (!bF && controller.isStopped()) {
			return;
		}
		(bF ? this : task).run();
	}
}
