package veldaren.table;

import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Provides mouse wheel events processing on popup list 
 */
class WheelSelectionListener implements MouseWheelListener {
	final BasePopup popup;

	WheelSelectionListener(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		int amount = e.getWheelRotation();

		// A zero rotation changes nothing, so the method returns early.
		if (amount == 0)
			return;

		// Scrolling happens before the position checks, so a cursor outside the list scrolls but
		// does not select. Otherwise the row under the cursor after scrolling is selected.
		BasePopup.getWheelHandler(popup).scrollBy(e.getWheelRotation());
		Point p = e.getPoint();
		if (p.x < 0) // Negative values means cursor is left to the displayed list
			return;
		if (!popup.getList().getBounds().contains(p))
			return;
		int row = popup.getList().locationToIndex(p);
		popup.getList().setSelectedIndex( row );
	}
}
