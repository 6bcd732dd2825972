package veldaren.table;

import javax.swing.JList;

/**
 * Scrolls the list of a popup by rows, as the mouse wheel turns.
 */
class WheelHandler {

	private final JList<?> list;

	WheelHandler(JList<?> list) {
		this.list = list;
	}

	/** Scrolls by the rows (down when positive); whether the list moved. */
	boolean scrollBy(int rows) {
		int first = list.getFirstVisibleIndex();
		int last = list.getLastVisibleIndex();
		if (first < 0) {
			return false;
		}
		int target = rows > 0 ? Math.min(list.getModel().getSize() - 1, last + rows) : Math.max(0, first + rows);
		if (target < first || target > last) {
			list.ensureIndexIsVisible(target);
			return true;
		}
		return false;
	}
}
