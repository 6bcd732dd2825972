package feature.crossentry;

/**
 * Wraps a view refresh in a Runnable so it can be run later.
 */
class RefreshTask implements Runnable {
	final ActivityMonitorSparseModel view;

	RefreshTask(ActivityMonitorSparseModel view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		ActivityMonitorSparseModel.refreshView(view);
	}
}
