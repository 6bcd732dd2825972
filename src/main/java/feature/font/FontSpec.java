package feature.font;

/** The font that the settings offer for a window: its key in the settings, its group and its title. */
public class FontSpec {

	private final String key;
	private final String group;
	private final String title;

	public FontSpec(String key, String group, String title) {
		this.key = key;
		this.group = group;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public String getGroup() {
		return group;
	}

	public String getTitle() {
		return title;
	}
}
