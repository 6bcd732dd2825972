package jclient;

import java.awt.Font;

import feature.font.FontSettings;

/**
 * Fonts shared by the parts of the main window.
 */
public final class FontConstants {

	/** The font of the toolbar buttons: the base font, one point smaller. */
	public static final Font TOOLBAR_FONT = FontSettings.BASE_FONT.deriveFont(FontSettings.BASE_FONT.getSize2D() - 1f);

	private FontConstants() {
	}
}
