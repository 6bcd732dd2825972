package obtator.jauthentication;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

/** The window that login messages are shown over. */
public final class DialogHelper {
	private DialogHelper() {
	}

	public static Window getActiveWindow() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}
}
