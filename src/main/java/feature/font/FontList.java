package feature.font;

import java.awt.GraphicsEnvironment;

/**
 * The names of the font families a user can choose from.
 */
public final class FontList {

	private FontList() {
	}

	public static String[] getFontNames() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	}
}
