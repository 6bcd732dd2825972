package feature.tabs;

/** The desktop tab a frame lies in, by the tab's name. */
public class TabInfo {

	private final String name;

	public TabInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
