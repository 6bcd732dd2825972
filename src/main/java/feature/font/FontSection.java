package feature.font;

/**
 * Where the fonts of a window are set in the font settings: the section's title, the tag of the
 * window kind, and the group of sections it is listed in.
 */
public class FontSection {
	private final String title;
	private final String tag;
	private final String group;

	public FontSection(String title, String tag, String group) {
		this.title = title;
		this.tag = tag;
		this.group = group;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public String getGroup() {
		return group;
	}
}
