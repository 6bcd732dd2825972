package veldaren.plaf;

import java.awt.Font;

/**
 * Fonts and styles shared by the look of the application.
 */
public final class PlafDefaults {

	/** The font of section titles. */
	public static final Font TITLE_STYLE = new Font(Font.DIALOG, Font.BOLD, 11);

	private PlafDefaults() {
	}
}
