/*
 * Hides the popup when the inner frame holding its anchor is closing or iconified, compared by
 * identity with the frame given at construction.
 */
package feature.ui.popup;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/** Hides a popup when the inner frame that holds its anchor is closed or minimised. */
class FrameCloseListener extends InternalFrameAdapter {

	private final PopupPanel popup;
	private final JInternalFrame frame;

	FrameCloseListener(PopupPanel popup, JInternalFrame frame) {
		this.popup = popup;
		this.frame = frame;
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent e) {
		if (e.getInternalFrame() == frame) {
			popup.hidePopup();
		}
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent e) {
		// Unlike closing and iconifying, a closed event hides the popup without comparing its
		// frame to the stored one.
		popup.hidePopup();
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent e) {
		if (e.getInternalFrame() == frame) {
			popup.hidePopup();
		}
	}
}
