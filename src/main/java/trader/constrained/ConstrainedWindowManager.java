package trader.constrained;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jclient.AccountSettings;
import jclient.AppContext;
import jclient.ClientTabPage;
import jclient.ManagedWindow;

import trader.action.ChainAction;
import trader.common.Selection;
import trader.common.SlotKey;
import trader.common.TabMatcher;
import trader.common.factory.Services;
import trader.common.factory.WindowRestoreHandler;
import trader.common.tag.ChainTag;
import trader.tab.Tab;
import trader.tab.TabCallback;
import trader.tab.TabContent;
import trader.tab.TabFilter;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

/**
 * Opens and keeps the windows of one kind, each in a slot of the workspace. A window of the kind
 * may be refreshed with new content in place of opening another, as the kind's option says.
 */
public abstract class ConstrainedWindowManager {

	/** The slots of the manager's windows. */
	public static class Slots {
		private final List<SlotKey> slots = new ArrayList<SlotKey>();

		/** A new, blank slot of the workspace. */
		public synchronized SlotKey newSlot() {
			SlotKey slot = AppContext.getInstance().getWorkspace().getFrameSlots().nextFreeSlot();
			slot.setReserved(true);
			return slot;
		}

		synchronized void add(SlotKey slot) {
			if (!slots.contains(slot)) {
				slots.add(slot);
			}
		}

		/** The open windows of the slots, dropping the slots whose window was closed. */
		synchronized List<TabPage> getWindows() {
			List<TabPage> windows = new ArrayList<TabPage>();
			for (SlotKey slot : new ArrayList<SlotKey>(slots)) {
				Window w = slot.getWindow();
				if (w instanceof TabPage && w.isDisplayable()) {
					windows.add((TabPage) w);
				} else {
					slot.setReserved(false);
					slots.remove(slot);
				}
			}
			return windows;
		}

		/** Refreshes each window that the matcher accepts. */
		public void forEach(TabMatcher matcher) {
			for (TabPage window : getWindows()) {
				if (matcher.accept(window)) {
					window.refresh();
				}
			}
		}

		/** The slot of the active window among the slots, if one of them is active. */
		public Selection getSelection() {
			for (TabPage window : getWindows()) {
				if (window.isActive() && window instanceof ManagedWindow) {
					return new Selection(((ManagedWindow) window).getSlot());
				}
			}
			return Selection.NONE;
		}
	}

	private final Slots slots = new Slots();

	/** Registers the manager as the one of its windows' title, which the saved windows are restored by. */
	protected ConstrainedWindowManager() {
		Services.getInstance().register(this);
	}

	/** The name of the window kind. */
	protected abstract ChainTag getTag();

	/** Whether the window is one of this manager's kind. */
	protected abstract boolean accepts(ManagedWindow window);

	public abstract String getTitle();

	/** Opens the saved windows of the kind again. */
	public abstract void refresh(boolean debug);

	protected Slots getSlots() {
		return slots;
	}

	/**
	 * The slot a window of the group opens in: the preferred one when given; with a refresh option
	 * the slot of the group's open window of the kind, which takes the new content; otherwise a
	 * new slot.
	 */
	protected SlotKey findSlot(WindowGroup group, SlotKey preferred, ConstrainedFrameOption option,
			TabPlacement placement) {
		if (preferred != null) {
			return preferred;
		}
		if (option == ConstrainedFrameOption.REFRESH_PERSISTENT_ORDER_TICKET
				|| option == ConstrainedFrameOption.REFRESH_OPTION_CHAIN) {
			for (TabPage window : slots.getWindows()) {
				if (window instanceof ManagedWindow && accepts((ManagedWindow) window) && window.getGroup() == group) {
					return ((ManagedWindow) window).getSlot();
				}
			}
		}
		return slots.newSlot();
	}

	/**
	 * Opens a window of the kind in the slot with the tab, and tells the callback once the tab is
	 * in its window.
	 */
	protected TabPage createWindow(SlotKey slot, String title, TabContent tab, TabCallback callback,
			ChainAction defaultAction) {
		ClientTabPage window = new ClientTabPage(AppContext.getInstance(), title, getTag().getName(), slot);
		slots.add(slot);
		window.setDefaultAction(defaultAction);
		window.addTab(tab);
		window.pack();
		window.setLocationByPlatform(true);
		window.setVisible(true);
		callback.onTabReady(tab);
		return window;
	}

	/** The tabs of the manager's windows that the filter accepts. */
	protected List<Tab> findTabs(TabFilter filter) {
		List<Tab> found = new ArrayList<Tab>();
		for (TabPage window : slots.getWindows()) {
			for (Tab tab : window.getTabs()) {
				if (tab instanceof TabContent && filter.accept((TabContent) tab)) {
					found.add(tab);
				}
			}
		}
		return found;
	}

	/** The first tab of the manager's windows that the filter accepts, or null. */
	protected Tab findTab(TabFilter filter) {
		List<Tab> found = findTabs(filter);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Fills a page that is opened again for a saved window with the window's saved content, and
	 * keeps the page among the manager's windows.
	 */
	public void restorePage(TabPage page, WindowConfiguration config) {
		if (page instanceof ManagedWindow) {
			slots.add(((ManagedWindow) page).getSlot());
		}
	}

	/** Hands each saved window of the title to the handler, with a new slot for it. */
	protected void restoreWindows(String title, WindowRestoreHandler handler) {
		for (WindowConfiguration config : AppContext.getInstance().getWorkspace().getConfigurationsNamed(title)) {
			handler.restore(config, slots.newSlot());
		}
	}

	/** The settings of the client's account. */
	protected static AccountSettings getAccount() {
		return AppContext.getInstance().getAccountSettings();
	}

	/** The tabs of the manager's windows that are on screen. */
	public static List<Tab> getOpenTabs(ConstrainedWindowManager manager) {
		List<Tab> tabs = new ArrayList<Tab>();
		for (TabPage window : manager.slots.getWindows()) {
			if (window.isVisible()) {
				tabs.addAll(window.getTabs());
			}
		}
		return tabs;
	}

	/** The tabs of all the manager's windows. */
	public static List<Tab> getTicketTabs(ConstrainedWindowManager manager) {
		List<Tab> tabs = new ArrayList<Tab>();
		for (TabPage window : manager.slots.getWindows()) {
			tabs.addAll(window.getTabs());
		}
		return tabs;
	}
}
