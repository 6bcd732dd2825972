/*
 * Cancels a visible popup when its window is moved away from the anchor point given at
 * construction; a move that leaves the window at the anchor, or one while the popup is hidden,
 * does nothing.
 */
package veldaren.table;

import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import jutils.ChartUtils;

/**
 * Provides hiding pop-up when its window is moved away from the anchor. 
 */
class MoveCancelListener extends ComponentAdapter {
	
	final BasePopup popup;
	final Point anchor;

	MoveCancelListener(BasePopup popup, Point anchor) {
		this.popup = popup;
		this.anchor = anchor;
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		boolean shouldHide = false;
		if(popup.isPopupVisible()) {
			shouldHide = ! ChartUtils.samePoint(anchor, BasePopup.getPopupWindow(popup).getLocation());
		}
		if(shouldHide) {
			popup.onCanceled();
		}
	}
}
