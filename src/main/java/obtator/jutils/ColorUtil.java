package obtator.jutils;

import java.awt.Color;

/**
 * Color arithmetic.
 */
public final class ColorUtil {
	private ColorUtil() {
	}

	/** The color with the share (0 to 1) of the overlay laid over it. */
	public static Color blend(Color base, Color overlay, float share) {
		float keep = 1f - share;
		return new Color(Math.round(base.getRed() * keep + overlay.getRed() * share),
				Math.round(base.getGreen() * keep + overlay.getGreen() * share),
				Math.round(base.getBlue() * keep + overlay.getBlue() * share));
	}
}
