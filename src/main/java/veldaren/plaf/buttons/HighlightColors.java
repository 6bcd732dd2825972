package veldaren.plaf.buttons;

import java.awt.Color;

/**
 * Colors of a highlighted price half; painters compare them by identity.
 */
public final class HighlightColors {

	public static final Color PRIMARY = new Color(0x2E7D32);
	public static final Color ALTERNATE = new Color(0xB71C1C);

	private HighlightColors() {
	}
}
