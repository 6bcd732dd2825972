package veldaren.html;

import java.awt.Color;

import veldaren.plaf.ColorTheme;

/**
 * HTML helpers.
 */
public final class HtmlUtils {

	private HtmlUtils() {
	}

	/** The color as an HTML color, "#rrggbb"; no color is the theme's link color. */
	public static String toHex(Color color) {
		Color c = color != null ? color : ColorTheme.getInstance().getLinkColor();
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}
}
