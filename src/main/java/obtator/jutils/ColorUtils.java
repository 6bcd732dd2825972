package obtator.jutils;

import java.awt.Color;

public final class ColorUtils {

	private ColorUtils() {
	}

	/** Black on light colors, white on dark ones. */
	public static Color contrasting(Color c) {
		double luminance = 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
		return luminance >= 128 ? Color.BLACK : Color.WHITE;
	}

	public static Color getContrastColor(Color c) {
		return contrasting(c);
	}

	/** Each component raised by amount (up to 255), with the given alpha. */
	public static Color lighten(Color c, int amount, int alpha) {
		return new Color(clamp(c.getRed() + amount), clamp(c.getGreen() + amount), clamp(c.getBlue() + amount), clamp(alpha));
	}

	/** Each component lowered by amount (down to 0), with the given alpha. */
	public static Color darken(Color c, int amount, int alpha) {
		return lighten(c, -amount, alpha);
	}

	/** A color a little apart from c (darker on light colors, lighter on dark ones), for lines drawn on it. */
	public static Color derive(Color c) {
		return contrasting(c) == Color.BLACK ? darken(c, 32, c.getAlpha()) : lighten(c, 32, c.getAlpha());
	}

	/** c half way to its background gray, as for disabled items. */
	public static Color fade(Color c) {
		return new Color((c.getRed() + 192) / 2, (c.getGreen() + 192) / 2, (c.getBlue() + 192) / 2, c.getAlpha());
	}

	/** Each component multiplied by factor. */
	public static Color scale(Color c, float factor) {
		return new Color(clamp(Math.round(c.getRed() * factor)), clamp(Math.round(c.getGreen() * factor)),
				clamp(Math.round(c.getBlue() * factor)), c.getAlpha());
	}

	private static int clamp(int v) {
		return Math.max(0, Math.min(255, v));
	}
}
