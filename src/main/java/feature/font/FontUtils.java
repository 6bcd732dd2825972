package feature.font;

import java.awt.Font;

import jutils.FontInfo;

/**
 * Font helpers.
 */
public final class FontUtils {

	private FontUtils() {
	}

	/** The font, with its size offset from the reference font. */
	public static FontInfo toFontInfo(Font font, Font reference) {
		return new FontInfo(font, font.getSize() - reference.getSize());
	}
}
