package jtable.basic;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;

/**
 * Holds one global grid-visibility flag shared by all registered tables.
 */
public class GridLineManager {
	private static final PropertyChangeListener uiChangeListener = new GridPropertyListener(null);
	private static boolean gridVisible = false;

	/**
	 * Only GridAware tables get the listeners, so their style is reapplied after a UI or
	 * column-model change. Every table gets the current style once.
	 */
	public static void installGridListeners(final JTable jTable) {
		if (jTable instanceof GridAware) {
			jTable.addPropertyChangeListener("UI", uiChangeListener);
			jTable.addPropertyChangeListener("columnModel", uiChangeListener);
		}
		refreshGridStyle(jTable);
	}

	public static boolean isGridVisible() {
		return gridVisible;
	}

	public static void setGridVisible(final boolean b) {
		gridVisible = b;
		// All registered tables are refreshed, and GridRefresher skips non-GridAware ones.
		TableRegistry.forEachTable(new GridRefresher());
	}

	public static void refreshGridStyle(final JTable jTable) {
		applyGridStyle(jTable, isGridVisible());
	}

	/**
	 * TreeTable tables are never restyled. With the grid on, spacing is 1×1 and a border is drawn
	 * in the current grid color. With it off, spacing is 0 and there is no border.
	 */
	public static void applyGridStyle(final JTable jTable, final boolean b) {
		if (jTable instanceof TreeTable) {
			return;
		}
		jTable.setIntercellSpacing(b ? new Dimension(1, 1) : new Dimension(0, 0));
		jTable.setBorder(b ? BorderFactory.createLineBorder(jTable.getGridColor()) : null);
		jTable.setShowGrid(b);
	}

	static boolean isGridEnabled() {
		return gridVisible;
	}
}
