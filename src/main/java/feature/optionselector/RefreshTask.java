package feature.optionselector;

/**
 * Refreshes the options controller
 */
class RefreshTask implements Runnable {

	/** Option controller */
	final OptionSelectorController	controller;

	/**
	 * Create refresh task
	 * 
	 * @param controller
	 *            Option controller
	 */
	RefreshTask(OptionSelectorController controller) {
		this.controller = controller;
	}

	/** Refresh the controller */
	@Override
	public void run() {
		// This only defers the static controller refresh to whoever runs the task.
		controller.refreshWhenIdle();
	}
}
