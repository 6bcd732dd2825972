package trader.workspace;

import java.awt.Font;

/**
 * Scaling of window sizes with the font size the user picked: on unless the "fontScaling"
 * setting is false.
 */
public final class FontScaling {

	private FontScaling() {
	}

	public static boolean isEnabled() {
		return Boolean.parseBoolean(System.getProperty("fontScaling", "true"));
	}

	/** How much larger the ideal font is than the initial one: 1 for the same size. */
	public static float getScale(Font initial, Font ideal) {
		return ideal.getSize2D() / initial.getSize2D();
	}
}
