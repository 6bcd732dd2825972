package feature.mt.client;

import java.awt.Font;

/**
 * Fonts of the news client.
 */
public final class FontUtils {

	private FontUtils() {
	}

	/** The italic form of the font, for items that show their summary only; none stays none. */
	public static Font derive(Font font) {
		return font == null ? null : font.deriveFont(Font.ITALIC);
	}
}
