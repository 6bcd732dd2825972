package feature.ui.popup;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the keys typed in a popup on: Escape hides the popup, other keys go to the component
 * that had the focus before the popup was shown.
 */
class KeyForwarder extends KeyAdapter {

	private final PopupPanel popup;

	KeyForwarder(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			e.consume();
			popup.hidePopup();
			return;
		}
		forward(e);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		forward(e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		forward(e);
	}

	private void forward(KeyEvent e) {
		Component target = popup.getPreviousFocus();
		if (target == null || e.isConsumed() || e.getComponent() == target) {
			return;
		}
		target.dispatchEvent(new KeyEvent(target, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(),
				e.getKeyChar(), e.getKeyLocation()));
		e.consume();
	}
}
