package feature.font;

import java.awt.Font;

/**
 * Widths that grow with the font.
 */
public final class FontWidths {

	private FontWidths() {
	}

	/** The width that text laid out for the given width at the reference size needs in this font. */
	public static int minimumWidth(int width, Font font) {
		return FontManager.scaledSize(width, font);
	}
}
