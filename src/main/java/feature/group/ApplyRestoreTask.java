package feature.group;

/**
 * Runs after the state changes of a group restore have been handled: from then on the manager
 * follows the state changes of the windows again.
 */
class ApplyRestoreTask implements Runnable {

	final GroupMinimizeManager manager;

	ApplyRestoreTask(GroupMinimizeManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		GroupMinimizeManager.setUpdating(manager, false);
	}
}
