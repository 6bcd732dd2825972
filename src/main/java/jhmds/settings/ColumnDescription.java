package jhmds.settings;

/** A column of the time and sales tape: its key and its title. */
public class ColumnDescription {

	private final String key;
	private final String title;

	public ColumnDescription(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return title;
	}
}
