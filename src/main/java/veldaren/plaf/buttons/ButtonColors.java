package veldaren.plaf.buttons;

import java.awt.Color;

/**
 * Colors of the price buttons: their panel, split halves and inactive state.
 */
public final class ButtonColors {

	public static final Color PANEL_BACKGROUND = new Color(0x2B2B2B);
	public static final Color SPLIT_BACKGROUND = new Color(0x3C3C3C);
	public static final Color INACTIVE = new Color(0x5A5A5A);
	public static final Color INACTIVE_FILL = new Color(0xDADADA);

	private ButtonColors() {
	}
}
