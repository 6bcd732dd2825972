package feature.tabs;

import feature.desktop.DesktopWindow;

/** The tabs of one desktop window: the desktop they sit in, and whether the group is open. */
public class TabGroup {
	private final DesktopWindow desktop;
	private boolean open;

	public TabGroup(DesktopWindow desktop) {
		this.desktop = desktop;
	}

	public DesktopWindow getDesktop() {
		return desktop;
	}

	/** What the group's desktop tells of itself: its type. */
	public obtator.desktop.DesktopInfo getDesktopInfo() {
		return desktop::getDesktopType;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
