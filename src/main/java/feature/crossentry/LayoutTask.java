/*
 * Runnable that updates the panel content, then lays out the workspace and the product strip in
 * that order, and finally runs the panel's layout callback if one is set.
 */
package feature.crossentry;

import javax.swing.SwingUtilities;

class LayoutTask implements Runnable {
	final CrossEntryPanel view;

	LayoutTask(CrossEntryPanel view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		CrossEntryPanel.getContent(view).update();

		CrossEntryPanel.getWorkspace(view).doLayout();

		CrossEntryPanel.getProductStrip(view).doLayout();

		// the callback runs now and once more after pending events
		if (CrossEntryPanel.getLayoutCallback(view) != null) {
			CrossEntryPanel.getLayoutCallback(view).run();
			SwingUtilities.invokeLater(CrossEntryPanel.getLayoutCallback(view));
		}
	}
}
