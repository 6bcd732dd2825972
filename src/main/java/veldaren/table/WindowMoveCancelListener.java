/*
 * Cancels a visible popup on the first move event, then removes itself from the window, so it
 * reacts to one move at most, whether or not the popup was showing.
 */
package veldaren.table;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

	/**
	 * Provides hiding combo pop-up when owner window is dragged. 
	 */
	class WindowMoveCancelListener extends ComponentAdapter {

		final Window window;
		final BasePopup popup;

		WindowMoveCancelListener(BasePopup popup, Window window) {
			super();
			this.popup = popup;
			this.window = window;
		}

		@Override
		public void componentMoved(ComponentEvent e) {
			if (popup.isPopupVisible()) {
				popup.onCanceled();
			}

			window.removeComponentListener(this);
		}
	}
