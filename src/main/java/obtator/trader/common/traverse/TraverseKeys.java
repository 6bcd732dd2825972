package obtator.trader.common.traverse;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The keys that open a component's context menu from the keyboard.
 */
public final class TraverseKeys {

	/** The context menu key and shift-F10. */
	public static final TraverseKeys DEFAULT = new TraverseKeys(
			KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0),
			KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_DOWN_MASK));

	private final KeyStroke[] keys;

	public TraverseKeys(KeyStroke... keys) {
		this.keys = keys.clone();
	}

	public KeyStroke[] getKeys() {
		return keys.clone();
	}
}
