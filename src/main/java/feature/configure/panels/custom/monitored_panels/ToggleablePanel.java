package feature.configure.panels.custom.monitored_panels;

import javax.swing.JComboBox;

/**
 * A page with a primary and a secondary selector that can be linked, so that the secondary one
 * follows the primary; the selection and link listeners work on it.
 */
interface ToggleablePanel {

	JComboBox primarySelector();

	JComboBox secondarySelector();

	boolean isLinked();

	void setLinked(boolean linked);

	/** Whether a change of the primary selection links the selectors by itself. */
	boolean isAutoLink();

	/** Told before the listener acts on a change of the primary selection. */
	void onSelectionChanged();

	void repaint();
}
