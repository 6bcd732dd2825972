package pelbetec;

import javax.swing.KeyStroke;

/**
 * A key (code and modifier mask) bound to the action it starts.
 */
public class Hotkey {

	private final KeyStroke keyStroke;
	private final HotkeyAction action;

	public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
		this.keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
		this.action = action;
	}

	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	public HotkeyAction getAction() {
		return action;
	}
}
