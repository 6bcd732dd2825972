package feature.desktop;

import feature.tabs.TabGroup;

/**
 * The tab that a window opened from a desktop window takes in it: the desktop window it came from,
 * the tab group it shows in and the layout of that group.
 */
public abstract class DesktopTabBase {
	private final DesktopWindow parent;
	private DesktopLayout layout = DesktopLayout.DEFAULT_LAYOUT;

	protected DesktopTabBase(DesktopWindow parent) {
		this.parent = parent;
	}

	/** The tab group the tab shows in. */
	protected abstract TabGroup getTab();

	public void setLayout(DesktopLayout layout) {
		this.layout = layout;
	}
}
