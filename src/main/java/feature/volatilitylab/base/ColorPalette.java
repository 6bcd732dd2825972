package feature.volatilitylab.base;

import java.awt.Color;

/**
 * The colors that the series of a volatility lab chart are drawn in, in the order they are given
 * out.
 */
public final class ColorPalette {

	private static final Color[] COLORS = { new Color(0x4fc3f7), new Color(0xffb74d), new Color(0x81c784),
			new Color(0xe57373), new Color(0xba68c8), new Color(0xfff176), new Color(0x4db6ac),
			new Color(0xf06292), new Color(0xa1887f), new Color(0x90a4ae) };

	private ColorPalette() {
	}

	/** A copy of the palette. */
	public static Color[] getColors() {
		return COLORS.clone();
	}
}
