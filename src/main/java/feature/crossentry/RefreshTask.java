/*
 * Runnable that calls CrossEntryPanel.refreshView on its panel when run.
 */
package feature.crossentry;

class RefreshTask implements Runnable {
	final CrossEntryPanel view;

	RefreshTask(CrossEntryPanel view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		CrossEntryPanel.refreshView(view);
	}
}
