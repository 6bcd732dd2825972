/*
 * Sends mouse moves and drags over the tabbed pane to the UI's trackMouse and remembers the last
 * position, so that sendLastPosition can replay it later. Nothing is tracked while the owner's
 * popup is visible.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class MouseMotionHandler implements MouseMotionListener {
    final QTabbedPaneUI owner;

    MouseMotionHandler(QTabbedPaneUI jTabbedPaneUI) {
        owner = jTabbedPaneUI;
    }

    /**
     * Updated before the popup check, so a replayed position is current even if it was recorded
     * while the popup was showing.
     */
    private int lastX;
    private int lastY;

    @Override
	public void mouseMoved(MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();
        if (owner.popup.isVisible())
            return;
        // A plain move marks the popup inactive before tracking, and any exception from tracking
        // is logged instead of reaching the event thread.
        QTabbedPaneUI.setPopupActive(owner, false);
        try {
            owner.trackMouse(e.getX(), e.getY());
        } catch (Exception ex) {
            jutils.ChartUtils.logException(ex);
        }
    }

    @Override
	public void mouseDragged(MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();
        if (owner.popup.isVisible())
            return;
        // A drag keeps the current popup-active state unchanged.
        QTabbedPaneUI.setPopupActive(owner, QTabbedPaneUI.isPopupActive(owner));
        owner.trackMouse(e.getX(), e.getY());
    }

    private void sendPosition() {
        owner.trackMouse(lastX, lastY);
    }

    static void sendLastPosition(MouseMotionHandler handler) {
        handler.sendPosition();
    }
}
