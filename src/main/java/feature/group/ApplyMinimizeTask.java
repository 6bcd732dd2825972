package feature.group;

/**
 * Runs after the state changes of a group minimize have been handled: from then on the manager
 * follows the state changes of the windows again.
 */
class ApplyMinimizeTask implements Runnable {

	final WindowGroupManager2 manager;

	ApplyMinimizeTask(WindowGroupManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		WindowGroupManager2.setUpdating(manager, false);
	}
}
