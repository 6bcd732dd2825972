package feature.font;

/** The font sizes of a window: of its text and its title, in points (and of its tables, which take the text size). */
public class FontProfile {
	private final int textSize;
	private final int titleSize;

	public FontProfile(int textSize, int titleSize, int tableSize) {
		this.textSize = textSize;
		this.titleSize = titleSize;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getTitleSize() {
		return titleSize;
	}
}
