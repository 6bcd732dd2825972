package feature.font;

import java.awt.Font;

/**
 * Font adapter of the blade tabs.
 */
public class BladeFontAdapter extends FontAdapter {

	public BladeFontAdapter(Font font) {
		super(font);
	}

	/** Wide mode is on while the global font is larger than the default size. */
	public static boolean isWideMode() {
		return FontType.GLOBAL.font().getSize() > FontType.DEFAULT_SIZE;
	}
}
