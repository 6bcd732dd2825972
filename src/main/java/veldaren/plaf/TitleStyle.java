package veldaren.plaf;

import java.awt.Font;

/** How the title of a titled border is drawn. */
public enum TitleStyle {
	PLAIN(Font.PLAIN), SECTION(Font.BOLD);

	private final int fontStyle;

	private TitleStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getFontStyle() {
		return fontStyle;
	}
}
