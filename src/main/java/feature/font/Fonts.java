package feature.font;

import java.awt.Font;

/**
 * Shared fonts.
 */
public final class Fonts {

	/** Font of header labels. */
	public static final Font HEADER = new Font(FontManager.DEFAULT_FAMILY, Font.PLAIN, FontManager.SMALL_SIZE);

	private Fonts() {
	}

	public static Font getDefaultFont() {
		return FontType.GLOBAL.font();
	}
}
