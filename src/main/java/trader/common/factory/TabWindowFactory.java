package trader.common.factory;

import java.util.ArrayList;
import java.util.List;

import belvalio.WindowGroup;

import jclient.AppContext;

import trader.common.SlotKey;
import trader.common.WindowLayout;
import trader.tab.TabPage;

/**
 * A factory of the tab windows of one kind, laid out as its layout says: it keeps the windows it
 * opened, so that the workspace can close or lock them, and the link group its windows share.
 */
public abstract class TabWindowFactory {
	private final WindowLayout layout;
	private final List<TabPage> windows = new ArrayList<TabPage>();
	private WindowGroup linkGroup = WindowGroup.GROUP_NONE;
	private boolean locked;
	private boolean active;

	protected TabWindowFactory(WindowLayout layout) {
		this.layout = layout;
	}

	protected AppContext getApp() {
		return AppContext.getInstance();
	}

	public WindowLayout getLayout() {
		return layout;
	}

	public abstract String getTitle();

	public String getName() {
		return getTitle();
	}

	/** The factory's windows are not kept in slots of their own. */
	public SlotKey getSlotKey() {
		return null;
	}

	public StateFlagHandler getStateFlagHandler() {
		return null;
	}

	/** Keeps the window as one of the factory's, until it closes. */
	protected void addWindow(TabPage window) {
		windows.add(window);
	}

	protected void removeWindow(TabPage window) {
		windows.remove(window);
	}

	public List<TabPage> getWindows() {
		return new ArrayList<TabPage>(windows);
	}

	public WindowGroup getLinkGroup() {
		return linkGroup;
	}

	public void setLinkGroup(WindowGroup group) {
		linkGroup = group;
	}

	public void start() {
		active = true;
	}

	public void stop() {
		active = false;
	}

	public void close() {
		disposeAll(false);
	}

	/** Closes the factory's windows; a locked factory keeps them unless force is set. */
	public void disposeAll(boolean force) {
		if (locked && !force) {
			return;
		}
		for (TabPage window : getWindows()) {
			window.dispose();
		}
		windows.clear();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
