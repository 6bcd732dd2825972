package feature.group;

/**
 * Runs after the state changes of a group minimize have been handled: from then on the manager
 * follows the state changes of the windows again.
 */
class ApplyMinimizeTask implements Runnable {

	final GroupMinimizeManager manager;

	ApplyMinimizeTask(GroupMinimizeManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		GroupMinimizeManager.setUpdating(manager, false);
	}
}
