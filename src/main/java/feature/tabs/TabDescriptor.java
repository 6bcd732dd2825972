package feature.tabs;

import trader.tab.TabContent;

/**
 * Names a tab of the desktop: its title and the tab content it stands for.
 */
public class TabDescriptor {
	private final String title;
	private final TabContent content;

	public TabDescriptor(String title, TabContent content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public TabContent getContent() {
		return content;
	}
}
