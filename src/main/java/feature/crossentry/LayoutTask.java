package feature.crossentry;

import javax.swing.SwingUtilities;

/**
 * Updates the view's content, lays out its workspace and product strip, then runs the layout
 * callback when one is set.
 */
class LayoutTask implements Runnable {
	final ActivityMonitorSparseModel view;

	LayoutTask(ActivityMonitorSparseModel view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		ActivityMonitorSparseModel.getContent(view).update();

		ActivityMonitorSparseModel.getWorkspace(view).doLayout();

		ActivityMonitorSparseModel.getProductStrip(view).doLayout();

		// the callback runs now and once more after pending events
		if (ActivityMonitorSparseModel.getLayoutCallback(view) != null) {
			ActivityMonitorSparseModel.getLayoutCallback(view).run();
			SwingUtilities.invokeLater(ActivityMonitorSparseModel.getLayoutCallback(view));
		}
	}
}
