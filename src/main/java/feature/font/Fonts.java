package feature.font;

import java.awt.Font;

/**
 * Shared fonts.
 */
public final class Fonts {

	/** Size of small text such as headers. */
	private static final int SMALL_SIZE = 10;

	/** Font of header labels. */
	public static final Font HEADER = new Font(FontType.DEFAULT_FAMILY, Font.PLAIN, SMALL_SIZE);

	private Fonts() {
	}

	public static Font getDefaultFont() {
		return FontType.GLOBAL.font();
	}
}
