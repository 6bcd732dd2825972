package veldaren.plaf.buttons;

import java.awt.Color;

/**
 * Colors of a button as it is shown normally and while it is pressed.
 */
public final class ButtonStateColors {

	public static final Color NORMAL = new Color(0x1F5FA8);
	public static final Color PRESSED = new Color(0x103A6B);

	private ButtonStateColors() {
	}
}
