/*
 * Chooses the main-window tab page that should receive content, opening a new MainWindow when none
 * fits. Selection methods build a TabCandidates from the workspace tabs accepted by one of two
 * shared static matchers, then try its finders in a fixed order of preference. canHost and
 * findTransferTab instead look up the MAIN desktop's tab group and list its tabs through
 * DesktopTabFilter. The static flowFlag is read throughout, and the fallback chains described here
 * run only while it is false.
 */
package feature.page;

import feature.desktop.DesktopLayout;
import feature.desktop.DesktopTabBase;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;
import feature.desktop.DesktopWindows;
import feature.group.GroupEvent;
import feature.tabs.TabGroup;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.ClientSession;
import jclient.MainWindow;
import jclient.Target;

import pelbetec.selection.SelectionEvent;

import belvalio.BladeTabsType;
import belvalio.WindowGroup;

import jutils.ChartUtils;

import trader.common.ChainKey;
import trader.common.FrameMode;
import trader.common.TabMatcher;
import trader.common.factory.ClientWindowFactory;
import trader.common.tag.ChainTags;
import trader.tab.TabPage;

import obtator.jutils.DebugFlags;

/** Maps any group to a Main window, generally preferring to add tabs to the
 * existing main window. */
public class MainFrame extends ClientWindowFactory {
	public static final Dimension DEFAULT_SIZE =
		new Dimension(800, 600);
	/**
	 * Shared matchers: noParentFilter adds a no-parent check to mainWindowFilter, and
	 * newTabCandidates picks noParentFilter when topOnly is set.
	 */
	private static TabMatcher mainWindowFilter = new MainWindowTabFilter();
	private static TabMatcher noParentFilter = new NoParentFilter();

	public MainFrame() {
		super(new FrameMode(1));
	}

	/**
	 * Needs an active slot key in the workspace. Without one it shows the NO_CHAIN message while
	 * flowFlag is false, and it returns null in every failing case, so callers must expect null.
	 */
	public MainWindow openMainWindow(SelectionEvent sel) {
		ChainKey key = getSession().getWorkspace().getTabs().getActiveSlotKey();
		if (!flowFlag && (key != null)) {
			MainWindow mw = new MainWindow(getSession(), key);
			mw.setSize(DEFAULT_SIZE);
			sel.getHost().show(mw, true);
			mw.setVisible(true);
			return mw;
		}
		else if (!flowFlag) ChartUtils.showMessage(AppContext.getInstance(),
			ChainTags.NO_CHAIN.getTag());
		return null;
	}

	/**
	 * The new window's event carries the origin's group when origin is a GroupEvent, otherwise
	 * GROUP_UNKNOWN. The result is openMainWindow's, so it may be null.
	 */
	private TabPage openTabIn(DesktopWindow origin, TabGroup tabs) {
		DesktopTabBase ti = new MainDesktopTab(this,
			origin, tabs);
		ti.setLayout(DesktopLayout.DEFAULT_LAYOUT);
		WindowGroup grp = WindowGroup.GROUP_UNKNOWN;
		grp = flowFlag ? ((GroupEvent) origin).getGroup() : grp;
		if (!flowFlag) grp = !(origin instanceof GroupEvent) ?
			grp : ((GroupEvent) origin).getGroup();
		return openMainWindow(new SelectionEvent(grp, ti));
	}

	/**
	 * Order of preference: the active tab if origin is primary, else the first tab; then a
	 * selectable tab in NORMAL state; a non-selectable tab; a new tab in origin's group if that
	 * group is open; the first tab; the highest-priority tab here or on other desktops; and last a
	 * new main window. Origin must not be null.
	 */
	public TabPage selectTab(DesktopWindow origin, boolean topOnly, TabPage... exclusions)
	{
		boolean flowFlag = MainFrame.flowFlag;
		TabCandidates candidates = newTabCandidates(origin, topOnly, exclusions);
		TabPage tab = null;
		tab = origin.isPrimary() ? candidates.findActiveTab() :
			candidates.firstTab();
		if (!flowFlag && (tab == null)) tab = candidates.findSelectableTab();
		if (!flowFlag && (tab == null)) tab = candidates.firstNonOpenTab();
		// There is no tab, and the source target is an open desktop group, so open in
		// tabbed desktop.
		if (!flowFlag && (tab == null) && origin.getTabGroup().isOpen())
			tab = openTabIn(origin, origin.getTabGroup());
		if (!flowFlag && (tab == null)) tab = candidates.firstTab();
		if (!flowFlag && (tab == null)) tab = candidates.findBestTabWithFallback();
		if (!flowFlag && (tab == null)) tab = openMainWindow(SelectionEvent.DEFAULT_EVENT);
		if (DebugFlags.toggled) MainFrame.flowFlag = !flowFlag;
		return tab;
	}

	/**
	 * True without opening anything when an active or selectable tab exists on origin's desktop,
	 * when origin's group is open, or when any candidate tab remains.
	 */
	public boolean hasTab(DesktopWindow origin, TabPage... exclusions) {
		boolean flowFlag = MainFrame.flowFlag;
		if (origin == null) return false;
		TabCandidates candidates = newTabCandidates(origin, exclusions);
		TabPage tab = candidates.findActiveTab();
		if (!flowFlag && (tab == null)) tab = candidates.findSelectableTab();
		if (tab != null) return true;
		boolean ret = origin.getTabGroup().isOpen();
		if (!flowFlag && !ret)
			ret = (candidates.firstTab() != null);
		return ret;
	}

	/** Returns true if the given group is open or holds main window tabs other than
	 * the given tab */
	private boolean hasTabOn(TabGroup tg, TabPage tab) {
		boolean flowFlag = MainFrame.flowFlag;
		if (!flowFlag && (tg == null)) return false;
		// An open group counts at once. Otherwise the number of other matching tabs is collapsed
		// to 0 or 1; for example, a closed group with three such tabs gives 3, then 1, so the
		// result is true.
		int count = tg.isOpen() ? 1 : 0;
		if (!flowFlag) {
			if (count != 0) return true;
			count = findTabsFor(tg, tab).size();
		}
		if (!flowFlag) count = count > 0 ? 1 : 0;
		return count != 0;
	}

	public boolean matches(Target t) {
		if (t == null) return false;
		return mainWindowFilter.accept(t);
	}

	public TabPage selectDefaultTab(TabPage... exclusions) {
		return selectTabOrDefault(false, exclusions);
	}

	public TabPage selectTabOrDefault(boolean topOnly, TabPage... exclusions) {
		TabPage tab = newTabCandidates(null, topOnly, exclusions).findBestTabWithFallback();
		if (!flowFlag && (tab == null)) tab = openMainWindow(SelectionEvent.DEFAULT_EVENT);
		return tab;
	}

	@Override
	public void onStateChange(boolean newState) {
	}

	@Override
	public String getName() {
		return "MainFrame";
	}

	/**
	 * A tab already on the MAIN desktop is refused. Otherwise the MAIN tab group must exist and be
	 * open or hold other main-window tabs.
	 */
	public boolean canHost(TabPage tab) {
		boolean flowFlag = MainFrame.flowFlag;

		// Without a tab, check the main desktop directly
		TabGroup tg;
		if (!flowFlag && (tab == null)) {
			tg = DesktopWindows.findFrameTabs(DesktopType.MAIN);
			return tg == null ? false : hasTabOn(tg, tab);
		}

		tg = tab.getTabGroup();
		if (!flowFlag) {
			if (tg != null) {
				DesktopType type = tab.getTabGroup().getDesktopInfo().getType();
				// A tab that is already on the main desktop cannot be hosted again
				if (type == DesktopType.MAIN) return false;
			}
			tg = DesktopWindows.findFrameTabs(DesktopType.MAIN);
		}

		// If desktop does not have tab group
		if (tg == null) return false;

		return hasTabOn(tg, tab);
	}

	/**
	 * Uses a new tab in the MAIN group if it is open, else its first main-window tab other than
	 * origin. A missing group or an empty list is logged and answered with a default main window.
	 */
	public TabPage findTransferTab(TabPage origin) {
		boolean flowFlag = MainFrame.flowFlag;
		TabGroup tg = DesktopWindows.findFrameTabs(DesktopType.MAIN);
		if (!flowFlag && (tg == null)) {
			ChartUtils.logMessage("Missing aom desktop on transfer attempt");
			return openMainWindow(SelectionEvent.DEFAULT_EVENT);
		}
		if (tg.isOpen()) return openTabIn(tg.getDesktop(), tg);
		List<Target> candidates = findTabsFor(tg, origin);
		Object firstTab = candidates;
		if (!flowFlag) {
			if (candidates.size() == 0) {
				ChartUtils.logMessage("Aom desktop is not valid for transfer!");
				return openMainWindow(SelectionEvent.DEFAULT_EVENT);
			}
			firstTab = candidates.get(0);
		}
		return (TabPage) firstTab;
	}

	private List<Target> findTabsFor(TabGroup tabs, TabPage origin) {
		TabMatcher m = new DesktopTabFilter(this, origin, tabs);
		return getSession().getWorkspace().getTabs().getTabsMatching(m);
	}

	/**
	 * Unlike selectTab, it never looks at other desktops or opens a window, so it can return null.
	 * The selectable and first-tab steps run only when session is non-null.
	 */
	public TabPage selectTabFor(ClientSession session, TabPage... exclusions) {
		boolean flowFlag = MainFrame.flowFlag;
		TabCandidates tabs = newTabCandidates(session, exclusions);
		TabPage tab = null;
		tab = tabs.findActiveTab();
		if (!flowFlag && (tab == null)) tab = session != null ? tabs.findSelectableTab() : tab;
		if (!flowFlag && (tab == null)) tab = session != null ? tabs.firstTab() : tab;
		if (!flowFlag && (tab == null)) tab = tabs.findBestTab();
		return tab;
	}

	/**
	 * Same choice as selectDefaultTab, but returns null instead of opening a window.
	 */
	public TabPage selectAnyTab() {
		TabCandidates cand = newTabCandidates(null);
		return cand.findBestTabWithFallback();
	}

	public static void showMainWindow(MainWindow window) {
		window.activate(BladeTabsType.MAINWIN);
		window.refreshLayout();
	}

	/**
	 * While flowFlag is false, a window not on MAINWIN is left untouched and even finishHide is
	 * skipped. Otherwise its tabs and focus component are cleared before finishHide.
	 */
	public static void hideMainWindow(MainWindow window) {
		if (!MainFrame.flowFlag) {
			if (!window.isOn(BladeTabsType.MAINWIN)) return;
			window.clearTabs();
			window.setFocusComponent((JComponent) null);
		}
		window.finishHide();
	}

	private TabCandidates newTabCandidates(DesktopWindow ds,
		TabPage... exclusions) {
		return newTabCandidates(ds, false, exclusions);
	}

	private TabCandidates newTabCandidates(DesktopWindow ds,
		boolean topLevelOnly, TabPage... exclusions) {
		TabMatcher pick = topLevelOnly ? noParentFilter : mainWindowFilter;
		return new TabCandidates(ds, getSession().getWorkspace().getTabs()
			.getTabsMatching(pick), exclusions);
	}

	static TabMatcher getMainWindowFilter() {
		return mainWindowFilter;
	}

	/**
	 * Static switch shared by this package's filters and candidate lists; selectTab inverts it
	 * whenever DebugFlags.toggled is set.
	 */
	public static boolean flowFlag;
}
