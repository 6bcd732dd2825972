/*
 * Builds a column Layout from a LayoutFactory on first request, then hands the same instance back
 * on every later call; subclasses fill it in populate, usually by retitling columns through
 * setColumnTitle.
 */
package portfolio;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.LayoutFactory;

import ji18n.Language;

import jtable.row.RowSelectionHub;

abstract class ColumnLayoutBuilder {
	final LayoutFactory layoutSource;
	Layout layout;

	public ColumnLayoutBuilder(LayoutFactory layoutSource) { this.layoutSource = layoutSource; }

	abstract void populate();

	/**
	 * The title and the tooltip share one translated string; layout must already exist, so call
	 * this only from populate or after getLayout.
	 */
	void setColumnTitle(int i, String s) { Column col = layout.getColumn(i); String test = Language.translate(s); col.setTitle(test); col.setToolTip(test); }
	
	synchronized Layout getLayout() {
		// Synchronized, so concurrent first calls create just one layout; populate runs only after
		// the selection hub is attached. With bypass on, nothing is built and the field is
		// returned as it stands.
		if (!DebugFlags.bypass) { if (layout == null) { layout = layoutSource.createLayout(); layout.setRowSelectionHub(RowSelectionHub.getDefault()); populate(); } }
		return layout;
	}
}
