/*
 * Watches AWT events for an overlay and hides it when the mouse is pressed outside the overlay's
 * window, but only while the overlay is set to go away on user activity.
 */
package veldaren;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hides an overlay that goes away on user activity when the mouse is pressed outside it.
 */
class OverlayEventListener implements AWTEventListener {

    private final OverlayWindow overlay;

    OverlayEventListener(OverlayWindow overlay) {
        this.overlay = overlay;
    }

    @Override
    public void eventDispatched(AWTEvent e) {
        if (e.getID() != MouseEvent.MOUSE_PRESSED || !overlay.isRemoveOnActivity()) {
            return;
        }
        Object source = e.getSource();
        // A press on a component inside the overlay's own window, or on that window itself, keeps
        // the overlay shown.
        if (source instanceof Component
                && SwingUtilities.getWindowAncestor((Component) source) == OverlayWindow.getWindow(overlay)) {
            return;
        }
        if (source == OverlayWindow.getWindow(overlay)) {
            return;
        }
        overlay.hidePopup();
    }
}
