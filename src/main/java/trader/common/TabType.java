package trader.common;

/**
 * The kind of a tab, by its name; tabs of one kind share their settings.
 */
public class TabType {

	public static final TabType DEFAULT = new TabType("default");

	private final String name;

	public TabType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
