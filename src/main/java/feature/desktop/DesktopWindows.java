package feature.desktop;

import feature.font.FontType;
import feature.mainwin.MainWinType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;
import feature.spreadscanner.SpreadLabWindows;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import feature.desktop.sidecar.SidecarContainerFactory;
import feature.desktop.sidecar.SidecarTarget;
import feature.group.GroupFrame;
import feature.probabilitylab.ProbabilityLabUtils;
import feature.tabs.FrameTabs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import jclient.ClientSession;
import jclient.AppContext;
import jclient.SwingHelper;
import jclient.Article;
import jclient.WindowChangeEvent;
import jclient.page.ClientFlags;

import pelbetec.ComponentLocator;
import pelbetec.selection.SelectionEvent;

import belvalio.AdjustIbisConfiguration;
import belvalio.InternalFrameConfiguration;
import belvalio.ScaleFactor;
import belvalio.TabPaneConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationMap;
import belvalio.WindowGroup;
import belvalio.WindowSettingsMainContainerHelper;
import belvalio.WindowsSettings;
import belvalio.desktoptab.DesktopTabConfiguration;

import veldaren.plaf.IbisInsets;
import veldaren.sidecar.SidecarPlacement;
import veldaren.sidecar.SidecarRegistry;

import jutils.StringConcat;
import jutils.ChartUtils;

import labs.LabWindows;

import trader.common.ComponentFactory;
import trader.common.SlotKey;
import trader.common.tag.ChainTags;
import trader.tab.TabConstants;
import trader.tab.TabContext;
import trader.tab.TabPage;
import trader.workspace.WindowUtils;
import trader.workspace.WorkspaceException;
import trader.workspace.Workspace;
import trader.workspace.predefined.ScreenLayouts;
import trader.workspace.predefined.bundle.TabBundle;

import obtator.jclient.RegisteredWindow;

/** Static helpers for desktop windows, their container tabs and the related configurations. */
public class DesktopWindows {
	/** Special key used to store the currently selected tab */
	public static final String SELECTED_TAB_KEY = "DESK_SELECTED_TAB";

	/** Suffix to use for tabbed desktop keys */
	public static final String TAB_SUFFIX = "_TAB";
	/** Desktop frame margin */
	private static final int DESKTOP_MARGIN = 20;
	/** Prefix of the group keys of container desktops */
	public static final String MAIN_PREFIX = "m_";
	/** Prefix of the group keys of sidecars */
	private static final String SIDECAR_PREFIX = "s_";
	/** Default internal frame placement offset. */
	public static final int DEFAULT_OFFSET = 20;

	/** Where to store the desktop type and defaults. */
	private static final String DESKTOP_CONFIG_KEY = "DESKTOP_CONFIGURATION";
	/** Where to store the container tabs configuration. */
	private static final String CONTAINER_TABS_CONFIG_KEY = "CONTAINER_TABS_CONFIGURATION";

	/** Standard window name */
	public static final String DESKTOP_WINDOW_NAME = "Desktop Window";
	/** Window types which act as desktops */
	public static final List<String> DESKTOP_WINDOW_NAMES = Arrays.asList( DESKTOP_WINDOW_NAME,
		GroupWindowType.TYPE_NAME, "Container Desktop");
	
	/** Where to store the {@link belvalio.AdjustIbisConfiguration} */
	public static final String ADJUST_IBIS_KEY = "AdjustIbis";
	/** Where to store the horizontal {@link belvalio.AdjustIbisConfiguration} */
	public static final String ADJUST_IBIS_X_KEY = "AdjustIbisX";
	/** Anchor window type name */
	public static final String ANCHOR_WINDOW_NAME = "Anchor Window";

	/** @return {@link AppContext} instance for use in static contexts. */
	private static AppContext getApplication() {
		return AppContext.getInstance();
	}
	
	/** @return The internal frame configuration for this group window. */
	public static InternalFrameConfiguration findInternalFrameConfiguration(DesktopWindow group, RegisteredWindow fetcher) {
		// Null when the window has no record under this key.
		String key = getDesktopKey(fetcher);
		return (InternalFrameConfiguration) group.getWindowConfiguration().getExtended(key);
	}

	/** Creates the master configuration used for a group (non-tabbed).
	 * @param slot The slot
	 * @param group The group configuration, may be <code>null</code>
	 * @param desktopName The desktop name, may be <code>null</code>
	 * @param sizer The initial bounds of the frame.
	 * @return The configuration for the group.
	 */
	public static WindowConfiguration createDesktopWindowConfig(SlotKey slot, WindowGroup group, String desktopName, Rectangle sizer) {
		return createWindowConfig(slot, group, desktopName, null, sizer, true, true);
	}

	/** Creates configuration used for a group or a tab.
	 * @param slot The slot
	 * @param group The group configuration, may be <code>null</code>
	 * @param desktopName The desktop name, may be <code>null</code>
	 * @param tabName The tab name, may be <code>null</code>
	 * @param sizer The initial bounds of the frame.
	 * @return The configuration for the group.
	 */
	public static WindowConfiguration createWindowConfig(SlotKey slot, WindowGroup group, String desktopName, String tabName, Rectangle sizer, boolean setBounds, boolean setStateNormal) {
		// The slot is marked used before the configuration is built.
		slot.setUsed(true);
		WindowConfiguration result = new WindowConfiguration(GroupWindowType.TYPE_NAME, slot.getId());
		result.setSlot(slot);
		DesktopWindowFlags.setRestoreBounds(result, setBounds);
		DesktopWindowFlags.setRestoreNormalState(result, setStateNormal);
		result.setDesktopName(desktopName);
		result.setDefaultTabName(tabName);

		result.setInitialBounds(sizer);
		result.setActive(true);
		result.setGroup(group);
		return result;
	}

	/** Creates a sidecar.
	 * @param slot The slot
	 * @param group The group configuration, may be <code>null</code>
	 * @param parent The window the sidecar is attached to
	 * @param windowName The window name, may be <code>null</code>
	 * @return The configuration for the sidecar.
	 */
	public static WindowConfiguration createSidecarWindowConfig(SlotKey slot, WindowGroup group, Window parent, String windowName,
			SidecarPlacement placement, SidecarRegistry sidecarRegistry, Article article) {
		// Bounds and normal state are always restored, and the sidecar target ties the new window
		// to its parent and placement.
		WindowConfiguration result = new WindowConfiguration(SidecarContainerFactory.TITLE, slot.getId());
		result.setSlot(slot);
		DesktopWindowFlags.setRestoreBounds(result, true);
		DesktopWindowFlags.setRestoreNormalState(result, true);
		result.setDesktopName(windowName);
		result.setTabName(windowName);
		result.setActive(true);
		result.setGroup(group);
		result.setSidecarTarget(new SidecarTarget(parent, placement, sidecarRegistry, article));
		return result;
	}

	/** Sets the flag controlling the button enablement.
	 * @param windowsSettings The all the windows settings for this workspace. */
	public static void refreshDesktopPresence(WindowsSettings windowsSettings) {
		// A new desktop is allowed only when desktops are not restricted and no container desktop
		// holds the primary type.
		windowsSettings.setNewDesktopAllowed(!ClientFlags.isDesktopRestricted() && findContainerForType(windowsSettings, DesktopType.AOM)==null);
	}

	/** 
	 * Get an existing container desktop. 
	 * 
	 * @return null if not found.
	 * */
	public static WindowConfiguration findContainerForType(WindowsSettings windowsSettings, DesktopType type) {
		// Only "Container Desktop" windows that hold container tabs are considered; null is
		// returned when none contains the type.
		WindowConfiguration result = null;
		String resultName = null;
		for(Iterator<WindowConfiguration> i = windowsSettings.windowIterator(); i.hasNext();){
			WindowConfiguration winConf = i.next();
			if(!ChartUtils.stringsEqual( "Container Desktop", winConf.getTypeName())) continue;
			ContainerTabsConfiguration containerTabsConf = DesktopWindows.getContainerTabsConfiguration( winConf);
			if( containerTabsConf==null)
				continue;
			if( containerTabsConf.containsType( type)){
				// Take the shortest name, then the first one in sort order
				if( resultName!=null){
					if( resultName.length()< winConf.getName().length())
						continue;
					if( resultName.length()==winConf.getName().length()
							&& ChartUtils.compareStrings( resultName, winConf.getName())<=0)
						continue;
					result = winConf;
					resultName = winConf.getName();
					continue;
				}
				result = winConf;
				resultName = winConf.getName();
				continue;
			}
		}
		return result;
	}

	/** Returns true if a desktop tabs already exists of the same desktop type.
	 * @param windowsSettings The window settings to search.
	 * @param desktopType The desktop type to search for.
	 * @return <code>true</code> if a desktop already exists of this type.
	 */
	public static boolean hasDesktopOfType(WindowsSettings windowsSettings, DesktopType desktopType) {
		// Unlike findContainerForType, every desktop window type is searched.
		for(Iterator<WindowConfiguration> i = windowsSettings.windowIterator(); i.hasNext();){
			WindowConfiguration winConf = i.next();
			boolean useTab = DESKTOP_WINDOW_NAMES.contains(winConf.getTypeName());
			if(useTab){
				ContainerTabsConfiguration containerTabsConf = getContainerTabsConfiguration(winConf);
				if(containerTabsConf==null)
					continue;
				if(containerTabsConf.containsType(desktopType))
					return true;
			}
		}
		return false;
	}

	/** Find the frame tabs of the given desktop type in any visible desktop frame.
	 * @param desktopType The desktop type to search for.
	 * @return The frame tabs, or <code>null</code> if not found.
	 */
	public static FrameTabs findFrameTabs(DesktopType desktopType) {
		FrameTabs result = null;
		// Only visible desktop windows count, in the order Frame.getFrames returns them, and all
		// tabs of each window are searched.
		for(Frame frame : Frame.getFrames()){
			if(frame instanceof DesktopWindow && frame.isVisible()){
				FrameTabs frameTabs = ((DesktopWindow) frame).getTabContainer().findTabs(desktopType);
				if(frameTabs!=null)
					return frameTabs;
			}
		}
		return result;
	}

	/** Find the first available desktop of the proper type.
	 * @param desktopType The target desktop type to open or find.
	 * @return The frame tabs, or <code>null</code> if not found.
	 */
	public static FrameTabs findFrameTabsByType(DesktopType desktopType) {
		FrameTabs result = null;
		for(Frame frame : Frame.getFrames()){
			if(frame instanceof DesktopWindow && frame.isVisible()){
				// Only the current tabs of each visible desktop window are compared, and the first
				// match wins.
				FrameTabs containerTabs = ((DesktopWindow) frame).getCurrentTabs();
				if(containerTabs.getDesktopConfiguration().getDesktopType()==desktopType)
					return containerTabs;
			}
		}
		return result;
	}

	/** Keeps the desktop frame within the usable screen area, or snaps it to its minimum size.
	 * @param desktopFrame The desktop frame to clamp
	 * @param snapSize Whether to pull the frame back to the minimum size.
	 */
	public static void clampFrameBounds(DesktopWindow desktopFrame, boolean snapSize) {
		Rectangle frameBounds = desktopFrame.getDesktopFrame().getWindow().getBounds();
		if(snapSize){
			frameBounds.setSize(desktopFrame.getDesktopFrame().getWindow().getMinimumSize());
			desktopFrame.setFrameBounds(frameBounds);
			return;
		}
		Rectangle screenBounds = ScreenLayouts.getInstance().getScreen().toRectangle();
		Rectangle clampedBounds = desktopFrame.getDesktopFrame().getWindow().getBounds();
		clampedBounds.x = Math.max(screenBounds.x, clampedBounds.x);
		clampedBounds.y = Math.max(screenBounds.y, clampedBounds.y);
		clampedBounds.width = Math.min(clampedBounds.width + clampedBounds.x, screenBounds.width + screenBounds.x) - clampedBounds.x;
		clampedBounds.height = Math.min(clampedBounds.height + clampedBounds.y, screenBounds.height + screenBounds.y) - clampedBounds.y;
		clampedBounds.width -= clampedBounds.x - frameBounds.x;
		clampedBounds.height -= clampedBounds.y - frameBounds.y;
		desktopFrame.shiftDesktop(-(clampedBounds.x - frameBounds.x), -(clampedBounds.y - frameBounds.y));
		frameBounds.setBounds(clampedBounds);
		desktopFrame.setFrameBounds(frameBounds);
	}

	/** Returns true if the window, or the desktop frame holding it, is not iconified.
	 */
	public static boolean isNormalState(GroupFrame frame) {
		GroupFrame window = frame;
		// A window held by a frame holder reports the state of the desktop frame it is attached
		// to. Held but not attached, or detached without a holder, counts as not normal.
		if(window instanceof ActivatableWindow){
			ActivatableWindow activatableWindow = (ActivatableWindow) window;
			DesktopFrameHolder holder = activatableWindow.getFrameHolder();
			if(holder!=null){
				window = holder.isAttached() ?
						activatableWindow.getFrameHolder().getDesktopFrame() : null;
			}else if(activatableWindow.isDetached())
				window = null;
		}
		if(window==null)
			return false;
		// Only the iconified bit is tested, so a maximized window still counts as normal.
		return (window.getExtendedState() & Frame.ICONIFIED)==0;
	}

	/** Return the inner desktop configuration, or <code>null</code> if none has been created yet.
	 * @param windowConf The group configuration object.
	 * @return The desktop configuration, if any
	 */
	public static DesktopConfiguration getDesktopConfiguration(WindowConfiguration windowConf) {
		ContainerTabsConfiguration containerTabsConfiguration = getContainerTabsConfiguration(windowConf);
		// Once container tabs exist, the main desktop is returned and any standalone record is
		// ignored.
		return (containerTabsConfiguration==null ? (DesktopConfiguration) windowConf.getExtended(DESKTOP_CONFIG_KEY)
				: containerTabsConfiguration.getMainDesktop());
	}

	/** Sets the desktop type into the configuration. Desktop configuration must already have been created
	 * @param windowConf The group configuration object.
	 * @param type The desktop type to set.
	 */
	public static void setDesktopType(WindowConfiguration windowConf, DesktopType type) {
		ContainerTabsConfiguration containerTabsConfiguration = getContainerTabsConfiguration(windowConf);
		// Without container tabs, only the standalone configuration is updated, and nothing
		// happens if there is none. With container tabs, the main desktop and every tab get the
		// type.
		if(containerTabsConfiguration==null){
			DesktopConfiguration desktopConfiguration = (DesktopConfiguration) windowConf.getExtended(DESKTOP_CONFIG_KEY);
			if(desktopConfiguration!=null){
				desktopConfiguration.setDesktopType(type);
				return;
			}
			return;
		}
		DesktopConfiguration desktopConfiguration = containerTabsConfiguration.getMainDesktop();
		if(desktopConfiguration!=null)
			desktopConfiguration.setDesktopType(type);
		
		for(DesktopConfiguration deskConf : containerTabsConfiguration.getTabDesktops())
			deskConf.setDesktopType(type);
	}

	/** Return the container tabs desktop configuration, or <code>null</code> if none has been created yet.
	 * @param windowConf The group configuration object.
	 * @return The desktop configuration, if any
	 */
	public static ContainerTabsConfiguration getContainerTabsConfiguration(WindowConfiguration windowConf) {
		return (ContainerTabsConfiguration) windowConf.getExtended(CONTAINER_TABS_CONFIG_KEY);
	}

	public static Collection<WindowConfiguration> getDesktopWindows(Workspace workspace) {
		Collection<WindowConfiguration> result = new ArrayList<>();
		for(Iterator<WindowConfiguration> i = workspace.getWindowsSettings().windowIterator(); i.hasNext();){
			WindowConfiguration windowCfg = i.next();
			// Null entries are skipped.
			if(windowCfg==null)
				continue;
			boolean useTab = DESKTOP_WINDOW_NAMES.contains(windowCfg.getTypeName());
			if(useTab)
				result.add(windowCfg);
		}
		return result;
	}

	/** Returns true if we really do have to change the active desktop.
	 * @param windowConfig The window configuration to examine.
	 * @return <code>true</code> if the tab name has actually changed.
	 */
	public static boolean hasTabChanged(WindowConfiguration windowConfig) {
		// The desktop is found by matching this window's group key against the desktop group keys.
		Collection<WindowConfiguration> desktopWindows = getDesktopWindows(WindowUtils.getCurrentWorkspace());
		WindowConfiguration previousConfig = null;
		for(WindowConfiguration windowConfNext : desktopWindows){
			String nextGroupKey = getDesktopGroupKey(windowConfNext);
			if(ChartUtils.stringsEqual(windowConfig.getGroupKey(), nextGroupKey)){
				previousConfig = windowConfNext;
				break;
			}
		}
		if(previousConfig==null)
			return false;
		ContainerTabsConfiguration containerTabsConfiguration = getContainerTabsConfiguration(previousConfig);
		if(containerTabsConfiguration!=null){
			String tabSetting = windowConfig.getTabName();
			// An empty tab name means the main desktop's tab. Without a stored selection, the
			// first tab counts as selected, and a missing selected tab name never counts as a
			// change.
			if(ChartUtils.isEmpty(tabSetting)){
				DesktopConfiguration deskConfig = containerTabsConfiguration.getMainDesktop();
				if(deskConfig!=null)
					tabSetting = containerTabsConfiguration.getMainDesktop().getTabName(); // The first tab is the default tab
			}
			TabPaneConfiguration tabPaneConfig = (TabPaneConfiguration) previousConfig.getExtended(SELECTED_TAB_KEY);
			String selectedTab = containerTabsConfiguration.getTabName(tabPaneConfig==null ? 0 : tabPaneConfig.getSelectedIndex());
			if(selectedTab!=null && !ChartUtils.stringsEqual(tabSetting, selectedTab)){
				return true;
			}
		}
		return false;
	}

	/** Determines if the desktop needs to be shown.
	 * @param ev The window event associated with the workspace change.
	 */
	public static boolean shouldShowDesktop(WindowChangeEvent ev) {
		// A desktop event shows the desktop only when the desktop is new. Any other event shows it
		// only when it names a different tab than the selected one.
		if( ev.isDesktopEvent() ){
			if(ev.isNewDesktop())
				return true;
		}else{
			if(hasTabChanged(ev.getWindowConfiguration()))
				return true;
		}
		return false;
	}

	/** Refreshes all desktop windows, then the anchor or main windows.
	 * @param windowsSettings */
	public static void refreshDesktopWindows(WindowsSettings windowsSettings) {
		boolean isDesktop = false;
		for(WindowConfiguration winConf : windowsSettings.getWindows()){
			isDesktop = DESKTOP_WINDOW_NAMES.contains(winConf.getTypeName());
			if(isDesktop)
				winConf.refresh();
		}
		// When trading is allowed the anchor windows are refreshed, otherwise the main windows.
		boolean unblockedTrading = getApplication().getPermissions().allowsTradingAction();
		String reopenWhenBlocked = (unblockedTrading ? ANCHOR_WINDOW_NAME : "Main Window");
		for(Iterator<WindowConfiguration> i = windowsSettings.windowsOfType(reopenWhenBlocked); i.hasNext();)
			i.next().refresh();

	}

	/** Removes all desktop windows and anchor windows from the settings.
	 * @param windowsSettings The workspace settings.
	 */
	public static void removeDesktopAndAnchorWindows(WindowsSettings windowsSettings) {
		boolean isDesktop = false;
		List<WindowConfiguration> anchorList = new ArrayList<>();
		for(WindowConfiguration winConf : windowsSettings.getWindows()){
			isDesktop = DESKTOP_WINDOW_NAMES.contains(winConf.getTypeName());
			if(isDesktop)
				anchorList.add(winConf);
			else if(ANCHOR_WINDOW_NAME.equals(winConf.getTypeName()))
				anchorList.add(winConf);
		}
		// Removal runs after the scan, so the loop never removes from the collection it walks.
		for(WindowConfiguration winConf : anchorList){
			windowsSettings.removeWindow(winConf);
		}
	}

	/** Returns true if the window is controlled by a container tab.
	 * @param windowConf The window configuration to check.
	 * @return <code>true</code> means this is a container tab, which governs most of its behavior.
	 */
	public static boolean isDesktopWindow(WindowConfiguration windowConf){
		if(windowConf==null)
			return false;
		return DESKTOP_WINDOW_NAMES.contains(windowConf.getTypeName());
	}

	public static DesktopConfiguration createDesktopConfiguration(WindowConfiguration windowConf, ToolbarType tbType, MenubarType mbType, DesktopType deskType, int requestedWidth, int requestedHeight, boolean allowsTrading, boolean ignoreSaved) {
		// The group is derived from the desktop type and the window's group. The record is stored
		// under the standalone key, which getDesktopConfiguration ignores once container tabs
		// exist.
		DesktopConfiguration desktopConf = new DesktopConfiguration();
		desktopConf.setGroup(DesktopType.groupFor(deskType, windowConf.getGroup()));
		windowConf.putExtended(DESKTOP_CONFIG_KEY, desktopConf);
		applyDesktopSettings(windowConf, desktopConf, tbType, mbType, deskType, requestedWidth, requestedHeight, allowsTrading, ignoreSaved);
		return desktopConf;
	}

	/** Applies desktop configuration attributes from the other arguments.
	 * @param windowConf The window configuration which may be enlarged
	 * @param desktopConf The desktop configuration to adjust
	 * @param tbType The desired toolbar type
	 * @param mbType The desired menu type
	 * @param deskType The desired desktop type
	 * @param requestedWidth Requested desktop width
	 * @param requestedHeight Requested desktop height
	 * @param allowsTrading Whether trading is allowed in this workspace.
	 * @param ignoreSaved Whether to enlarge the window to fit the requested size.
	 */
	public static void applyDesktopSettings(WindowConfiguration windowConf, 
			DesktopConfiguration desktopConf, ToolbarType tbType, MenubarType mbType, DesktopType deskType, 
			int requestedWidth, int requestedHeight, boolean allowsTrading, boolean ignoreSaved) {
		desktopConf.setWidth(requestedWidth);
		desktopConf.setHeight(requestedHeight);
		desktopConf.setToolbarType(tbType);
		desktopConf.setMenubarType(mbType);
		desktopConf.setDesktopType(deskType);
		desktopConf.setAllowsTrading(allowsTrading);
		// The desktop keeps the requested size; only the window is padded by the insets and half
		// the margin, 10 pixels. A requested width of 800 with insets of 5 on each side needs 820.
		// The window only grows, never shrinks.
		if(ignoreSaved){
			Insets sidecarInsets = LayoutConfig.CURRENT.getInsets();
			requestedWidth += sidecarInsets.left + sidecarInsets.right + DESKTOP_MARGIN / 2;
			requestedHeight += sidecarInsets.top + sidecarInsets.bottom + DESKTOP_MARGIN / 2;
			if(requestedWidth > windowConf.getWidth())
				windowConf.setWidth(requestedWidth);
			if(requestedHeight > windowConf.getHeight())
				windowConf.setHeight(requestedHeight);
		}
	}

	public static boolean isCurrentDesktop(ActivatableWindow activeFrame, DesktopWindow group) {
		if(group==null || activeFrame==null)
			return false;
		// A frame inside a desktop matches that desktop directly. An unassigned frame also matches
		// a desktop without a name; otherwise the desktop names must be equal.
		if(activeFrame.isInsideDesktop()){
			if(activeFrame.getFrameHolder().getDesktopWindow()==group)
				return true;
		}
		if(activeFrame.isUnassigned())
			return ChartUtils.isEmpty(group.getDesktopName()) || ChartUtils.stringsEqual(activeFrame.getDesktopName(), group.getDesktopName());
		return ChartUtils.stringsEqual(activeFrame.getDesktopName(), group.getDesktopName());

	}

	/** Creates container tabs for the desktop windows and updates their tab names.
	 * @param windowsSettings The window settings to fix up
	 */
	public static void layoutDesktopTabs(WindowsSettings windowsSettings) {
		// The window array is the candidate member list for every desktop. Container tabs are
		// created before the tab names are updated, because updateTabNames does nothing without
		// them.
		WindowConfiguration[] windowConfigs = WindowUtils.getWindowArray(windowsSettings);
		for(WindowConfiguration windowConf : windowsSettings.getWindows()){
			if(DESKTOP_WINDOW_NAMES.contains(windowConf.getTypeName())){
				createContainerTabs(windowConf, windowConfigs);
				updateTabNames(windowConf, windowConfigs);
			}
		}
	}

	/** Much like {@link #getDesktopWindowList(WindowsSettings)}, returns windows indexed by group key.
	 * @param windows The windows to search
	 * @return all the desktop windows indexed by group key. */
	public static Map<String, WindowConfiguration> getDesktopWindowsByKey(WindowsSettings windows) {
		return mapWindowsByName(windows, DESKTOP_WINDOW_NAMES);
	}

	/** @param windows The windows to search
	 * @param windowsNames The window types to include
	 * @return the windows of the given types indexed by group key. */
	public static Map<String, WindowConfiguration> mapWindowsByName(WindowsSettings windows, List<String> windowsNames) {
		Map<String, WindowConfiguration> m = new HashMap<>();
		Iterator<WindowConfiguration> i = windows.getAllWindows().iterator();
		while(i.hasNext()){
			// When two windows share a group key, the later one replaces the earlier.
			WindowConfiguration windowConfiguration = i.next();
			if(windowsNames.contains(windowConfiguration.getTypeName()))
				m.put(getDesktopGroupKey(windowConfiguration), windowConfiguration);
		}
		return m;
	}

	/** Returns all the desktop windows. */
	public static Collection<WindowConfiguration> getDesktopWindowList(WindowsSettings windows) {
		Collection<WindowConfiguration> c = new ArrayList<>();
		Iterator<WindowConfiguration> i = windows.getWindows().iterator();
		boolean isDesktop = false;
		while(i.hasNext()){
			WindowConfiguration wc = i.next();
			isDesktop = DESKTOP_WINDOW_NAMES.contains(wc.getTypeName());
			if( isDesktop)
				c.add(wc);
		}
		return c;
	}

	/** Makes every desktop window of the settings hold its desktop in container tabs, with a tab
	 * for each tab name that the windows of its group use.
	 * @param windows The settings to check. */
	public static void validateDesktops(WindowsSettings windows) {
		WindowConfiguration[] all = windows.getWindows().toArray(new WindowConfiguration[0]);
		for(WindowConfiguration desktopWindow : getDesktopWindowList(windows))
			createContainerTabs(desktopWindow, all);
	}

	/** @param windowConfig The window configuration to test
	 * @return <code>true</code> if the window holds its desktops in container tabs. */
	public static boolean isContainerConfiguration(WindowConfiguration windowConfig) {
		return getContainerTabsConfiguration(windowConfig)!=null;
	}

	/** This call ensures that all nested windows are accounted for.
	 * @param windows */
	public static void rebuildDesktopGroups(WindowsSettings windows) {
		// Cleanup runs before the desktop keys are collected.
		DesktopSettingsCleanup.apply(windows);
		Map<String, WindowConfiguration> configurations = getDesktopWindowsByKey(windows);
		markDesktopWindows(windows, configurations);
		if(configurations.size()==0)
			return;
		for(DesktopGroup optPane : getDesktopGroups(windows)){
			Map<DesktopConfiguration, List<InternalFrameConfiguration>> containedWindows = optPane.getFramesByDesktop();
			WindowGroup desktopWinGroup = optPane.getDesktopWindow().getGroup();
			ContainerTabsConfiguration parentDesktop = optPane.getContainerTabs();

			// Give the internal frames the size of the desktop containing them
			for(Map.Entry<DesktopConfiguration, List<InternalFrameConfiguration>> containedEntry : containedWindows.entrySet()){
				DesktopConfiguration deskConf = containedEntry.getKey();
				Iterator<InternalFrameConfiguration> i = containedEntry.getValue().iterator();
				while(i.hasNext()){
					InternalFrameConfiguration ifc = i.next();
					ifc.setDesktopWidth(deskConf.getWidth());
					ifc.setDesktopHeight(deskConf.getHeight());
				}
			}
			if(parentDesktop!=null){
				for(DesktopConfiguration deskConf: parentDesktop.getTabDesktops()){
					WindowGroup winGroup = deskConf.getGroup();
					// Tabs without a group take the group of the container.
					if(winGroup==WindowGroup.GROUP_UNKNOWN || winGroup==null)
						deskConf.setGroup(DesktopType.groupFor(deskConf.getDesktopType(), desktopWinGroup));
				}
				// The main desktop takes the container's group by the same rule as the tabs.
				DesktopConfiguration deskConf = parentDesktop.getMainDesktop();
				if(deskConf!=null && (deskConf.getGroup()==WindowGroup.GROUP_UNKNOWN || deskConf.getGroup()==null))
					deskConf.setGroup(DesktopType.groupFor(deskConf.getDesktopType(), desktopWinGroup));
			}
		}
	}

	public static List<DesktopGroup> getDesktopGroups(WindowsSettings windows) {
		return groupWindowsByDesktop(windows, DESKTOP_WINDOW_NAMES);
	}

	/** Groups the windows under the desktop windows of the given types by group key.
	 * @param windows The windows to search
	 * @param windowsNames The desktop window types
	 */
	public static List<DesktopGroup> groupWindowsByDesktop(WindowsSettings windows, List<String> windowsNames) {
		List<DesktopGroup> groups = new ArrayList<>();
		Map<String, WindowConfiguration> m = mapWindowsByName(windows, windowsNames);
		Map<String, DesktopGroup> paneByKey = new HashMap<>();

		// Groups follow hash map order, not window order.
		for(Map.Entry<String, WindowConfiguration> winEntry : m.entrySet()){
			DesktopGroup optionsPane = new DesktopGroup(winEntry.getKey(), winEntry.getValue());
			paneByKey.put(winEntry.getKey(), optionsPane);
			groups.add(optionsPane);
		}
		
		Iterator<WindowConfiguration> i = windows.getAllWindows().iterator();
		while(i.hasNext()){
			WindowConfiguration wc = i.next();
			// Windows with an empty group key join no group.
			String key = wc.getGroupKey();
			if(ChartUtils.isNotEmpty(key)){
				DesktopGroup optionPane = paneByKey.get( key);
				if(optionPane!=null)
					optionPane.addMember(wc);
			}
		}
		return groups;
	}

	/** Marks the windows whose group key belongs to one of the given desktop windows.
	 * @param windows
	 * @param configurationByKey */
	private static void markDesktopWindows(WindowsSettings windows, Map<String, WindowConfiguration> configurationByKey) {
		Iterator<WindowConfiguration> i = windows.getAllWindows().iterator();
		while(i.hasNext()){
			WindowConfiguration wc = i.next();
			String key = wc.getGroupKey();
			if(ChartUtils.isNotEmpty(key)){
				// The grouped flag is only ever set here, never cleared.
				if(configurationByKey.get( key)!=null){
					wc.setGrouped(true);
				}
			}
		}
	}

	/** Stores in each desktop of the container tabs the names of the windows belonging to that tab.
	 * @param windowConfig The windows configuration.
	 * @param sameGroupOrNull The windows to assign to the tabs.
	 */
	public static void updateTabNames( WindowConfiguration windowConfig, WindowConfiguration[] sameGroupOrNull) {
		ContainerTabsConfiguration tabsConfiguration = getContainerTabsConfiguration(windowConfig);
		if(tabsConfiguration==null)
			return;
		// The main desktop must exist here; it is dereferenced without a check.
		String groupName = tabsConfiguration.getMainDesktop().getGroupName();
		if(groupName!=null)
			return;	// The group name for this tab has been explicitly configured
		groupName = getDesktopGroupKey(windowConfig);

		// Windows without a tab name are listed on the main desktop, and windows named after the
		// default tab are listed nowhere. The rest are listed on their own tab. Windows A (no tab)
		// and B and C (tab X) give "A" on the main desktop and "B,C" on tab X.
		String currentTabKey = windowConfig.getDefaultTabName();
		StringBuilder defaultTabNames = new StringBuilder();
		Map<String, StringBuilder> namesByTabKey = new HashMap<>();
		for(WindowConfiguration windowConf : sameGroupOrNull){
			if(ChartUtils.stringsEqual(windowConf.getGroupKey(), groupName)){
				String tabName = windowConf.getTabName();
				if(ChartUtils.isEmpty(tabName)){
					// No tab name so use default
					if(defaultTabNames.length() > 0)
						defaultTabNames.append(",");
					defaultTabNames.append(windowConf.getDisplayName());
					continue;
				}
				if(ChartUtils.stringsEqual(currentTabKey, tabName))
					continue;
				StringBuilder tabWindowNames = namesByTabKey.get(tabName);
				if(tabWindowNames==null){
					tabWindowNames = new StringBuilder();
					namesByTabKey.put(tabName, tabWindowNames);
				}
				if(tabWindowNames.length() > 0)
					tabWindowNames.append(",");
				tabWindowNames.append(windowConf.getDisplayName());
			}

		}
		tabsConfiguration.getMainDesktop().setWindowNames(defaultTabNames.toString());
		// A tab with no members gets null rather than an empty string.
		for(DesktopConfiguration deskConfig : tabsConfiguration.getTabDesktops()){
			StringBuilder tabWindowNames = namesByTabKey.get(deskConfig.getTabName());
			deskConfig.setWindowNames(tabWindowNames==null ? null : tabWindowNames.toString());
		}
	}

	private static void createContainerTabs(WindowConfiguration windowConfiguration, WindowConfiguration[] sameGroup) {
		// This runs once: a window that already has container tabs, or has no desktop
		// configuration, is left as is.
		if(getContainerTabsConfiguration(windowConfiguration)!=null)
			return;
		DesktopConfiguration desktopConfig = getDesktopConfiguration(windowConfiguration);
		if(desktopConfig==null){
			return;
		}
		ContainerTabsConfiguration containerTabsConfig = new ContainerTabsConfiguration(desktopConfig);
		// The standalone desktop configuration becomes the main tab and is removed from its own
		// key. From then on, getDesktopConfiguration finds it through the container tabs.
		windowConfiguration.putExtended(CONTAINER_TABS_CONFIG_KEY, containerTabsConfig);
		windowConfiguration.removeExtended(DESKTOP_CONFIG_KEY);
		String groupName = getDesktopGroupKey(windowConfiguration);

		String defaultTabName = windowConfiguration.getDefaultTabName();
		desktopConfig.setTabName(defaultTabName);
		// Each distinct non-empty tab name other than the default, in the order first seen,
		// becomes a tab copied from the main desktop.
		List<String> namesByTabKey = new ArrayList<>();
		for(WindowConfiguration windowConf : sameGroup){
			if(ChartUtils.stringsEqual(windowConf.getGroupKey(), groupName)){
				String tabName = windowConf.getTabName();
				if(ChartUtils.stringsEqual(defaultTabName, tabName))
					continue;
				if(ChartUtils.isNotEmpty(tabName) && !namesByTabKey.contains(tabName))
					namesByTabKey.add(tabName);
			}
		}
		for(String tabName : namesByTabKey){
			DesktopConfiguration deskConf = desktopConfig.copy();
			containerTabsConfig.addTab(deskConf, false);
			deskConf.setTabName(tabName);
		}
	}

	/** Ensure that the desktop configuration exists and is held by container tabs.
	 * @param windowConfig The desired desktop configuration to modify.
	 * @param tbType The toolbar type
	 * @param mbType The menu type
	 * @param requestedWidth The desktop width
	 * @param requestedHeight The desktop height
	 */
	public static void ensureDesktopConfig(WindowConfiguration windowConfig, ToolbarType tbType, MenubarType mbType, int requestedWidth, int requestedHeight) {
		// Nothing happens once container tabs exist. An existing standalone configuration is
		// reused and updated before it becomes the main tab.
		if(getContainerTabsConfiguration(windowConfig)!=null)
			return;
		DesktopConfiguration desktopConfig = getDesktopConfiguration(windowConfig);
		if(desktopConfig==null)
			desktopConfig = new DesktopConfiguration();
		desktopConfig.setWidth(requestedWidth);
		desktopConfig.setHeight(requestedHeight);
		desktopConfig.setToolbarType(tbType);
		desktopConfig.setMenubarType(mbType);
		setContainerTabs(windowConfig, desktopConfig);
	}

	/** If not already a desktop with tabs, creates container tabs from the given desktop configuration.
	 * @param windowConfig The desktop configuration to modify.
	 * @param containerTabs The desktop configuration of the container tabs.
	 */
	public static void setContainerTabs(WindowConfiguration windowConfig, DesktopConfiguration containerTabs) {
		if(getContainerTabsConfiguration(windowConfig)!=null)
			return;
		// The standalone key is removed so that only the container tabs hold the desktop
		// configuration.
		windowConfig.putExtended(CONTAINER_TABS_CONFIG_KEY, new ContainerTabsConfiguration(containerTabs));
		windowConfig.removeExtended(DESKTOP_CONFIG_KEY);
	}

	/** Strips the tab suffix from a key.
	 * @param windowName The key, with or without suffix.
	 * @return The key without the suffix.
	 */
	public static String stripTabSuffix(String windowName) {
		// Only the last suffix is removed: "A_TAB" gives "A", and "A_TAB_TAB" gives "A_TAB". Null
		// and empty names are returned unchanged.
		if(ChartUtils.isNotEmpty(windowName) && windowName.endsWith(TAB_SUFFIX))
			return windowName.substring(0, windowName.lastIndexOf(TAB_SUFFIX));
		return windowName;
	}

	/** When layout insets change, moves and resizes the main container windows accordingly.
	 * @param windows The all settings for the window
	 * @param newInsets The current insets
	 * @param previousInsets The insets the windows were saved with.
	 */
	public static void adjustWindowsForInsets(WindowsSettings windows, Insets newInsets, Insets previousInsets) {
		// Nothing changes unless both insets are known and differ.
		if(newInsets == null)
			return;
		if(previousInsets == null)
			return;
		if(ChartUtils.insetsEqual(newInsets, previousInsets))
			return;
		// Windows move by the change in the left and top insets and grow by the decrease in the
		// total insets. Going from (10, 10, 10, 10) to (20, 5, 20, 5), a window moves 10 right and
		// 5 up, its width changes by -20 and its height by +10.
		int offsetX = newInsets.left - previousInsets.left;
		int offsetY = newInsets.top - previousInsets.top;
		int sizeDeltaX = previousInsets.left+previousInsets.right - newInsets.left -newInsets.right;
		int sizeDeltaY = previousInsets.top+previousInsets.bottom - newInsets.top -newInsets.bottom;
		Collection<WindowConfiguration> modifiedWindows = new ArrayList<>();
		for(Iterator<WindowConfiguration> i = windows.windowIterator();i.hasNext() ;){
    		WindowConfiguration windowConfiguration = i.next();
    		// Only main containers are adjusted, and only they are fitted to the screen
    		// afterwards.
    		if(WindowSettingsMainContainerHelper.isMainContainer(windowConfiguration)){
    			Rectangle windowBounds = windowConfiguration.getBounds();
    			windowBounds.x+=offsetX;
    			windowBounds.y+=offsetY;
    			windowBounds.width+=sizeDeltaX;
    			windowBounds.height+=sizeDeltaY;
    			windowConfiguration.setBounds(windowBounds);
    			modifiedWindows.add(windowConfiguration);
    		}
		}
		if(modifiedWindows.size() <= 0)
			return;
		fitWindowsToBounds(modifiedWindows);
	}

	/** Initializes the desktops of newly applied settings.
	 * @param newWindowsSettings The settings to initialize
	 */
	public static void reconcileDesktops(WindowsSettings newWindowsSettings) {
		initializeDesktops(newWindowsSettings);
		if(ClientFlags.isMultiDesktopMode()){
			return;
		}
	}

	/** Safety measure to ensure that nothing went off-screen in the process of layout change.
	 * @param windows The windows to modify
	 */
	public static void fitWindowsToScreen(WindowsSettings windows) {
		fitWindowsToBounds(windows.getWindows());
	}

	/** Safety measure to ensure that nothing went off-screen in the process of layout change.
	 * @param windows The windows to modify
	 */
	public static void fitWindowsToBounds(Collection<WindowConfiguration> windows) {
		// Fitting uses the virtual screen bounds, whereas fitWindowToScreen uses the screen
		// bounds.
		Rectangle boundsRectangle = ComponentFactory.getVirtualScreenBounds();
		for(WindowConfiguration windowConfiguration : windows){
			Rectangle windowBounds = windowConfiguration.getBounds();
			Rectangle snapWindowRectangle = clipRectangle(windowBounds, boundsRectangle);
			// A window already inside the bounds is left alone. Otherwise it is scaled by the
			// ratio of clipped to original size; a 1200 wide window on a 1000 wide screen is
			// scaled by about 0.83. The location is set after scaling, so the clipped position is
			// the one kept.
			if(!ChartUtils.rectanglesEqual(windowBounds, snapWindowRectangle)){
				WindowSettingsMainContainerHelper.scaleWindowConfiguration(windowConfiguration, new ScaleFactor(
					snapWindowRectangle.width/(float)windowBounds.width, 
					snapWindowRectangle.height/(float)windowBounds.height));
				windowConfiguration.setX(snapWindowRectangle.x);
				windowConfiguration.setY(snapWindowRectangle.y);
			}
		}
	}

	/** Safety measure to ensure that nothing went off-screen in the process of layout change.
	 * @param windowConfiguration The window to modify
	 */
	public static void fitWindowToScreen(WindowConfiguration windowConfiguration) {
		Rectangle boundsRectangle = ComponentFactory.getScreenBounds();
		fitWindowToBounds(windowConfiguration, boundsRectangle);
	}

	/** Safety measure to ensure that nothing went off-screen in the process of layout change.
	 * @param windowConfiguration The window to modify
	 * @param boundsRectangle The rectangle describing the bounds to fit
	 */
	public static void fitWindowToBounds(WindowConfiguration windowConfiguration, Rectangle boundsRectangle) {
		Rectangle windowBounds = windowConfiguration.getBounds();
		Rectangle snapWindowRectangle = clipRectangle(windowBounds, boundsRectangle);
		if(!ChartUtils.rectanglesEqual(windowBounds, snapWindowRectangle)){
			WindowSettingsMainContainerHelper.scaleWindowConfiguration(windowConfiguration, new ScaleFactor(
				snapWindowRectangle.width/(float)windowBounds.width, 
				snapWindowRectangle.height/(float)windowBounds.height));
			windowConfiguration.setX(snapWindowRectangle.x);
			windowConfiguration.setY(snapWindowRectangle.y);
		}
	}

	/** Conform the source rectangle to fit within the screen bounds.
	 * @param sourceReadOnly This original source rectangle, which may have size preserved.
	 * @param boundsRectangle The bounding rectangle.
	 * @return a new rectangle moved and, if needed, shrunk to be within the bounds rectangle.
	 */
	public static Rectangle clipRectangle(Rectangle sourceReadOnly, Rectangle boundsRectangle) {
		// The position is first pulled to the top-left corner of the bounds. From here on, left
		// and top are never less than the bounds' left and top. getLocation and getSize return
		// copies, so the source rectangle is never modified.
		Point sourcePosition = sourceReadOnly.getLocation();
		if(sourcePosition.x < boundsRectangle.x){
			sourcePosition.x = boundsRectangle.x;
		}
		if(sourcePosition.y < boundsRectangle.y){
			sourcePosition.y = boundsRectangle.y;
		}

		Dimension sourceSize = sourceReadOnly.getSize();

		int left = sourcePosition.x;
		int right = sourcePosition.x + sourceSize.width;
		int top = sourcePosition.y;
		int bottom = sourcePosition.y + sourceSize.height;
		
		int boundsLeft = boundsRectangle.x;
		int boundsRight = boundsRectangle.x + boundsRectangle.width;
		int boundsTop = boundsRectangle.y;
		int boundsBottom = boundsRectangle.y + boundsRectangle.height;

		if(left < boundsLeft){
			right += (boundsLeft - left);
			left = boundsLeft;

		}

		if(top < boundsTop){
			bottom += (boundsTop - top);
			top = boundsTop;
		}

		// A right overflow is removed by moving left when the gap on the left is larger than the
		// overflow. Otherwise the rectangle is at least as wide as the bounds and is set to
		// exactly the bounds width. With bounds 0..1000, x 100 and width 950, the overflow is 50
		// and the gap 100, giving x 50 and width 950. With x 30 and width 1000 the result is x 0
		// and width 1000.
		if(right > boundsRight){
			int endOffset = right - boundsRight;
			int startOffset = left - boundsLeft;
			if(startOffset > endOffset){
				right -= endOffset;
				left -= endOffset;
			}else{
				left = boundsLeft;
				right = boundsRight;
			}
		}

		// The same rule applies vertically: the rectangle moves up when possible, otherwise it is
		// shrunk to the bounds height.
		if(bottom > boundsBottom){
			int lowerOffset = bottom - boundsBottom;
			int upperOffset = top - boundsTop;
			if(upperOffset > lowerOffset){
				bottom -= lowerOffset;
				top -= lowerOffset;
			}else{
				top = boundsTop;
				bottom = boundsBottom;
			}
		}

		Rectangle snapWindowRectangle = new Rectangle(left, top, right - left, bottom - top);
		return snapWindowRectangle;
	}

	/** Arrange windows within the tab pane.
	 * @param parentWindowConfig The parent window configuration, or <code>null</code> to use only the group members.
	 * @param clonedRootWindowConfig The window configuration receiving the child positions.
	 * @param windowsSettings The window settings for the active trader tab.
	 * @return true if the calculation was completed.
	 */
	public static boolean arrangeTabs(WindowConfiguration parentWindowConfig, WindowConfiguration clonedRootWindowConfig, WindowsSettings windowsSettings, 
			ToolbarType tbType, MenubarType mbType, DesktopType deskType) {
		boolean result;
		Collection<WindowConfiguration> childWindows;
		// A window that already has a desktop configuration has been arranged before; it is left
		// as is and false is reported.
		if(getDesktopConfiguration(clonedRootWindowConfig)!=null)
			return false;
		// Without a parent, only the members of this desktop's group are placed, at their saved
		// bounds. With a parent, every tab member is placed and the parent's menu line is taken
		// out.
		if(parentWindowConfig==null)
			childWindows = WindowUtils.getGroupMembers(windowsSettings, getDesktopGroupKey(clonedRootWindowConfig));
		else
			childWindows = WindowUtils.getAllTabMembers(windowsSettings);

		Collection<InternalFrameConfiguration> normalizedBounds = new ArrayList<>(childWindows.size());
		for(WindowConfiguration window : childWindows){
			String key = getTabKey(window);
			// An existing internal frame record under the window's tab key is reused, and only its
			// bounds are replaced.
			InternalFrameConfiguration fi = (InternalFrameConfiguration) clonedRootWindowConfig.getExtended(key);
			Rectangle origBounds = window.getBounds();
			if(fi==null){
				fi = new InternalFrameConfiguration();
				clonedRootWindowConfig.putExtended(key, fi);
			}
			if(parentWindowConfig==null){
				fi.setBounds(origBounds);
				normalizedBounds.add(fi);
				continue;
			}

			// Windows starting at or below the bottom edge of the parent count as below it. The
			// menu height is the line height of the anchor font.
			int childOffset = parentWindowConfig.getY()
				+ parentWindowConfig.getHeight();

			int menuOffset = FontType.IBIS_ANCHOR.bladeFontAdapter().getLineHeight();
			if(window==parentWindowConfig){
				// the parent itself loses the menu height
				origBounds.height -= menuOffset;
			}else if(origBounds.y >= childOffset ){
				// windows below the parent move up by the menu height
				origBounds.y -= menuOffset;
			}

			fi.setBounds(origBounds);
			normalizedBounds.add(fi);
		}

		// A null union leaves the window without a desktop configuration and reports false.
		Rectangle totalBounds = WindowUtils.getUnionBounds(normalizedBounds);
		if(totalBounds==null)
			return false;

		int x = totalBounds.x;
		int y = totalBounds.y;
		int w = totalBounds.width;
		int h = totalBounds.height;
		// Each stored offset is subtracted from the origin and added to the extent on its axis.
		AdjustIbisConfiguration adjustIbisX = (AdjustIbisConfiguration) clonedRootWindowConfig.getExtended("OffsetIbisX");
		AdjustIbisConfiguration adjustIbisY = (AdjustIbisConfiguration) clonedRootWindowConfig.getExtended("OffsetIbisY");
		if(adjustIbisX!=null){
			x = x - adjustIbisX.getOffset();
			w = w + adjustIbisX.getOffset();
		}
		if(adjustIbisY != null){
			y = y - adjustIbisY.getOffset();
			h = h + adjustIbisY.getOffset();
		}

		for(Iterator<InternalFrameConfiguration> i = normalizedBounds.iterator();i.hasNext();){
			InternalFrameConfiguration fi = i.next();
			Rectangle origBounds = fi.getBounds();
			// Positions become relative to the union origin and are clamped at zero. Frames at
			// (100, 50, 300, 200) and (450, 50, 200, 200) end at (0, 0) and (350, 0). With an X
			// offset of 10 they end at (10, 0) and (360, 0).
			origBounds.x -= x;
			origBounds.y -= y;
			if(origBounds.x < 0)
				origBounds.x = 0;
			if(origBounds.y < 0)
				origBounds.y = 0;
			fi.setBounds(origBounds);
			// Only maximized frames get maximized bounds, covering the whole adjusted extent.
			if(fi.isMaximized()!=true)
				continue;
			fi.setMaximizedBounds(new Rectangle(0, 0, w, h));
		}

		// The desktop size reaches the right and bottom edges of the relative frames. That is 550
		// by 200 in the example, or 560 by 200 with the X offset. The last two arguments allow
		// trading and enlarge the window to fit.
		Rectangle tabExtent = WindowUtils.getUnionBounds(normalizedBounds);
		createDesktopConfiguration(clonedRootWindowConfig, tbType, mbType, deskType, tabExtent.x + tabExtent.width, tabExtent.y + tabExtent.height, true, true);
		result = true;
		return result;
	}

	/** @return a new rectangle where properties are multiplied by the corresponding factor arguments.
	 * The result is rounded up to make sure that the full area is covered by the scaled rectangle.
	 */
	public static Rectangle scaleRectangle(Rectangle bounds, ScaleFactor factor) {
		// Both edges are scaled and rounded up separately, and the size is their difference, so
		// the scaled rectangle covers the whole scaled area. With x 10, width 15 and a factor of
		// 1.5, the edges 15 and 37.5 become 15 and 38, giving width 23.
		int ex = bounds.x + bounds.width;
		int ey = bounds.y + bounds.height;
		int x = (int)Math.ceil(bounds.x * factor.getXFactor());
		int y = (int)Math.ceil(bounds.y * factor.getYFactor());
		int width = (int)Math.ceil(ex * factor.getXFactor())-x;
		int height = (int)Math.ceil(ey * factor.getYFactor())-y;
		return new Rectangle(x, y, width, height);
	}

	/** Initializes the group desktop windows: determines lab desktop types from the windows
	 * and arranges the child windows, then fits the arranged desktops onto the screen.
	 * @param newWindowsSettings New settings to be applied to this running system.
	 */
	private static void initializeDesktops(WindowsSettings newWindowsSettings) {
		Collection<WindowConfiguration> offScreen = new ArrayList<>();
		for(Iterator<WindowConfiguration> i = newWindowsSettings.windowsOfType(GroupWindowType.TYPE_NAME);i.hasNext();){
			WindowConfiguration windowConfig = i.next();
			DesktopConfiguration deskConfig = getDesktopConfiguration(windowConfig);
			// A window without a desktop configuration starts from the default type.
			DesktopType savedType = deskConfig==null ? DesktopType.DEFAULT : DesktopType.resolve(deskConfig.getDesktopType());
			DesktopType desktopType = DesktopType.resolve(savedType);

			DesktopType typeFromName;
			// An unset type is inferred from the window, and the first matching check wins. The
			// inferred type is saved in the desktop configuration and, when it is set, in the
			// container tabs.
			if(DesktopType.isUnset(desktopType)){
				if(ProbabilityLabUtils.isProbabilityLabWindow(windowConfig))
					typeFromName = DesktopType.PROBABILITY_LAB;
				else if(SpreadLabWindows.isSpreadLabWindow(windowConfig))
					typeFromName = DesktopType.SPREAD_LAB;
				else if(ShowVolatilityLabAction.isVolatilityConfiguration(windowConfig))
					typeFromName = DesktopType.VOLATILITY_LAB;
				else if(LabWindows.isLabWindow(windowConfig))
					typeFromName = DesktopType.LAB;
				else typeFromName = desktopType;

				if(deskConfig!=null)
					deskConfig.setDesktopType(typeFromName);
				if(!DesktopType.isUnset(typeFromName)){
					ContainerTabsConfiguration containerConfig = getContainerTabsConfiguration(windowConfig);
					if(containerConfig!=null)
						containerConfig.setDesktopType(typeFromName);
				}
			}else typeFromName = desktopType;

			// A true result means the window has just been given a desktop configuration, so it is
			// fitted on screen afterwards.
			boolean needsArrange = arrangeTabs(null, windowConfig, newWindowsSettings, ToolbarType.NONE, MenubarType.NONE, typeFromName);

			if(needsArrange){
				offScreen.add(windowConfig);
			}
		}
		if(offScreen.size() > 0)
			fitWindowsToBounds(offScreen);
	}
	
	/** @param boundsRectangle The outer bounds
	 * @return The bounds shrunk by the default offset on every side
	 */
	public static Rectangle insetRectangle(Rectangle boundsRectangle) {
		// The origin is always (20, 20), whatever the origin of the bounds: 1000 by 800 gives (20,
		// 20, 960, 760).
		return new Rectangle(
				DEFAULT_OFFSET, DEFAULT_OFFSET,
				boundsRectangle.width - 2 * DEFAULT_OFFSET,
				boundsRectangle.height - 2 * DEFAULT_OFFSET);
	}

	/** @return The internal frame configuration key for this window.
	 */
	public static String getDesktopKey(RegisteredWindow fetcher) {
		return buildDesktopKey(fetcher, null, true);
	}
	
	/** @return The internal frame configuration key for this window, using the given tab name as fallback.
	 */
	public static String getDesktopKeyFor(RegisteredWindow fetcher, String windowName) {
		return buildDesktopKey(fetcher, windowName, true);
	}
	
	/** @return The internal frame configuration key for this window. The tab suffix is appended
	 * when a tab name exists and <code>appendSuffix</code> is set.
	 */
	public static String buildDesktopKey(RegisteredWindow fetcher, String windowName, boolean appendSuffix) {
		// The key is built from the type and name only. The tab name decides only whether the tab
		// suffix is added, so every tab of the same window shares one key.
		String desktopKey = WindowConfigurationMap.makeKey(fetcher.getTypeName(), fetcher.getName());
		String tabName = fetcher.getTabName();
		// The window's own tab name wins; windowName is used only when that is empty.
		if(ChartUtils.isNotEmpty( tabName))
			tabName = fetcher.getTabName();
		else
			tabName = windowName;
		boolean hasTabName = ChartUtils.isNotEmpty(tabName);
		if(!hasTabName || !appendSuffix)
			return desktopKey;
		return StringConcat.concat(new String[] { desktopKey, TAB_SUFFIX});
	}

	/** @return The tab key for this configuration object. */
	public static String getTabKey(WindowConfiguration windowConfig) {
		return buildTabKey(windowConfig, null, true);
	}

	/** @return The tab key for this configuration object. The tab suffix is appended
	 * when a tab name exists and <code>appendSuffix</code> is set. */
	public static String buildTabKey(WindowConfiguration windowConfig, String tabName, boolean appendSuffix) {
		// The window's own tab name wins; tabName is used only when that is empty. The tab name
		// itself never enters the key.
		String tabKey = WindowConfigurationMap.makeKey(windowConfig.getTypeName(), windowConfig.getName());
		String newTabName = windowConfig.getTabName();
		if(ChartUtils.isNotEmpty(newTabName))
			newTabName = windowConfig.getTabName();
		else
			newTabName = tabName;
		boolean hasTabName = ChartUtils.isNotEmpty(newTabName);
		if(!hasTabName || !appendSuffix)
			return tabKey;
		return StringConcat.concat(new String[] { tabKey, TAB_SUFFIX});
	}

	/** @return Retrieved or created configuration object settings.
	 */
	public static AdjustIbisConfiguration getOrCreateAdjustIbis(WindowConfiguration windowConfiguration, String settingsKey) {
		AdjustIbisConfiguration result = (AdjustIbisConfiguration) windowConfiguration.getExtended(settingsKey);
		if(result==null){
			// A newly created record starts pending.
			result = new AdjustIbisConfiguration();
			result.setPending(true);
			windowConfiguration.putExtended(settingsKey, result);
		}
		return result;
	}

	/** Finds the tab context of the desktop containing the given object.
	 * @param ibisFractory The object to look up, usually a component.
	 * @return The tab context, or {@link TabContext#NONE} if there is no desktop.
	 */
	public static TabContext getTabForComponent(Object ibisFractory) {
		DesktopWindow desktopWindow = findFrameForObject(ibisFractory);
		// When no desktop is found directly, a component whose located target sits in a desktop
		// tab button uses that button's frame.
		if(desktopWindow==null){
			if(ibisFractory instanceof Component){
				Component invoker = ComponentLocator.findTarget((Component) ibisFractory);
				Container parent = invoker!=null ? invoker.getParent() : null;
				if(parent instanceof DesktopTabButton){
					desktopWindow = ((DesktopTabButton) parent).getFrame();
				}
			}
		}
		return (desktopWindow==null 
				? TabContext.NONE : new DesktopTabContext(desktopWindow));
	}

	/** Obtain the desktop frame for the object, a {@link DesktopWindowFrame}, a desktop frame, or a component
	 * whose popup menu was invoked from a desktop.
	 * @return The desktop frame, or <code>null</code> if none is found or it is collapsed.
	 */
	private static DesktopWindow findFrameForObject(Object ibisFractory) {
		DesktopWindow desktopWindow = null;

		if(ibisFractory instanceof DesktopWindowFrame){
			desktopWindow = (DesktopWindowFrame) ibisFractory;
		}
		else if(ibisFractory instanceof DesktopWindow){
			if(ClientFlags.isMultiDesktopMode() && ibisFractory instanceof ClientSession)
				desktopWindow = filterDesktopFrame((ClientSession) ibisFractory);
		}
		else if(ibisFractory instanceof Component){
			// For components, the root popup's invoker decides: an enclosing desktop tab button
			// first, then, in multi-desktop mode, an enclosing non-primary client session.
			JPopupMenu popup = (ibisFractory instanceof JPopupMenu) ? (JPopupMenu) ibisFractory
					: (JPopupMenu)SwingUtilities.getAncestorOfClass(JPopupMenu.class, (Component)ibisFractory);
			JPopupMenu actualPopup = popup!=null ? SwingHelper.getRootPopup(popup) : null;
			if(actualPopup!=null){
				Component invoker = actualPopup.getInvoker();
				DesktopTabButton tabButton = (DesktopTabButton) SwingUtilities.getAncestorOfClass(DesktopTabButton.class,
					invoker);
				if(tabButton!=null){
					desktopWindow = tabButton.getFrame();
				}
				if(desktopWindow==null && ClientFlags.isMultiDesktopMode()){
					DesktopWindow ancestor = (DesktopWindow) SwingUtilities.getAncestorOfClass(DesktopWindow.class, invoker);
					if(ancestor instanceof ClientSession)
						desktopWindow = filterDesktopFrame((ClientSession) ancestor);
				}
			}
		}
		// A collapsed tabbed frame yields null.
		if(desktopWindow!=null ){
			if(desktopWindow.isTabbed() && desktopWindow.getFrameState().isCollapsed())
				desktopWindow = null;
		}
		return desktopWindow;
	}

	/** Filters out client sessions of the primary desktop type.
	 * @param session The client session to check
	 * @return The session, or <code>null</code> for the primary desktop type
	 */
	private static ClientSession filterDesktopFrame(ClientSession session) {
		if(session.getDesktopType()==DesktopType.AOM)
			return null;
		return session;
	}

	/** Much like {@link #findFrameForObject(Object)} except this can return frames which are collapsed. */
	public static DesktopWindow findDesktopFrame(Object source) {
		DesktopWindow desktopWindow = null;
		// Unlike findFrameForObject, desktop windows are returned as they are, and a popup
		// resolves to the desktop window enclosing its invoker.
		if(source instanceof DesktopWindow){
			desktopWindow = (DesktopWindow) source;
		}else if(source instanceof Component){
			JPopupMenu popup = (source instanceof JPopupMenu) ? (JPopupMenu) source
					: (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, (Component)source);
			JPopupMenu actualPopup = popup!=null ? SwingHelper.getRootPopup(popup) : null;
			if(actualPopup!=null)
				desktopWindow = (DesktopWindow) SwingUtilities.getAncestorOfClass(DesktopWindow.class,
					actualPopup.getInvoker());
		}
		return desktopWindow;
	}

	/** Updates the group keys of the windows belonging to the group windows found for the name.
	 * @param workspace Where to look for desktop group members
	 * @param desktopFrame The name used to find the group windows
	 */
	public static void syncTabNames(Workspace workspace, String desktopFrame) {
		Collection<WindowConfiguration> windows = WindowUtils.findWindows(desktopFrame, workspace);

		for(WindowConfiguration windowConfig : windows){
			if(!GroupWindowType.isGroupWindow(windowConfig))
				continue;
			String desktopName = getDesktopGroupKey(windowConfig);
			Iterator<WindowConfiguration> groupMembers = workspace.getWindowsSettings().windowIterator();
			while(groupMembers.hasNext()){
				WindowConfiguration windowConfNext = groupMembers.next();
				// This key has to match getTabKey, so the suffix literal equals TAB_SUFFIX.
				String configKey = WindowConfigurationMap.makeKey(windowConfNext.getTypeName(), windowConfNext.getName());
				boolean hasTabName = ChartUtils.isNotEmpty(windowConfNext.getTabName());
				if(hasTabName)
					configKey = StringConcat.concat(new String[] { configKey, "_TAB"});
				// Detached windows keep their group key.
				if(windowConfNext.isDetached())
					continue;
				// A window with an internal frame record in the group window joins that group.
				if(windowConfig.getExtended(configKey)!=null)
					windowConfNext.setGroupKey(desktopName);
				else if(ChartUtils.stringsEqual(desktopName, windowConfNext.getGroupKey()))
					windowConfNext.setGroupKey(desktopName);
			}
		}
	}

	/** Show existing desktop or create from defaults. */
	public static void openDesktop(TabBundle bundle, SelectionEvent ev) {
		MainWinType type = bundle.getMainWinType();
		// Only one primary desktop is shown. An existing one is selected and brought to front
		// instead of opening another.
		if(type==MainWinType.AOM){
			FrameTabs frameTabs = findFrameTabs(DesktopType.AOM);
			if(frameTabs!=null){
				frameTabs.getFrame().getTabContainer().selectTabs(frameTabs);
				frameTabs.getFrame().getDesktopFrame().getWindow().toFront();
				return;
			}
		}

		WindowConfiguration groupConfig = null;
		if(ClientFlags.isMultiDesktopMode())
			groupConfig = getApplication().getWindowManager().getMultiDesktopWindows().createGroupWindow(bundle.getMainWinType(), bundle.getName());
		else
			groupConfig = getApplication().getWindowManager().getDesktopWindows().createDesktopWindow(bundle.getName());

		if(groupConfig==null)
			return;

		DesktopConfiguration defaultDesktopConfig = new DesktopConfiguration();
		// A null main window type falls back to the default toolbar, menu and desktop types.
		ToolbarType toolbarType = (type==null) ? ToolbarType.NONE
				: type.getToolbar();
		defaultDesktopConfig.setToolbarType(toolbarType);
		MenubarType menuType = (type==null) ? MenubarType.NONE
				: type.getMenubar();
		defaultDesktopConfig.setMenubarType(menuType);
		DesktopType desktopType = (type==null) ? DesktopType.DEFAULT
				: type.getDesktop();
		defaultDesktopConfig.setDesktopType(desktopType);

		DesktopTabConfiguration containerTabs4 = null;
		try{
			WindowsSettings windowsSettings = bundle.copySettings();
			// A failure to copy the bundle is logged and shown, and nothing is opened. A null
			// result means the bundle has no windows to place, and nothing is opened either.
			containerTabs4 = createDesktopTabConfiguration(groupConfig, null, bundle.getToken(), null, defaultDesktopConfig, windowsSettings.getWindows());
			if(containerTabs4!=null)
				containerTabs4.setWindowsSettings(windowsSettings);
		}catch(WorkspaceException e){
			ChartUtils.log("Unable to create workspace to open new desktop: " + e.getMessage());
			ChartUtils.showError(AppContext.getDialogParent(), ChainTags.WORKSPACE_CREATE_FAILED.getText());
		}
		if(containerTabs4==null)
			return;

		WindowsSettings addedSettings = new WindowsSettings();
		if(containerTabs4.getWindowsSettings()!=null)
			addedSettings.getSharedSettings().addAll(containerTabs4.getWindowsSettings().getSharedSettings());

		// In multi-desktop mode the settings are marked merged before opening.
		if(ClientFlags.isMultiDesktopMode())
			addedSettings.setMerged(true);
		// The group window is added before its members.
		addedSettings.addWindow(groupConfig);

		for(WindowConfiguration windowConfig : containerTabs4.getWindowConfigurations())
			addedSettings.addWindow(windowConfig);

		DesktopConfiguration deskConfiguration = containerTabs4.getDesktopConfiguration();
		deskConfiguration.setAllowsTrading(true);
		setContainerTabs(groupConfig, deskConfiguration);

		Point mainLocation = getApplication().getMainFrame().getLocation();
		// The window opens 20 pixels right of and below the main frame, sized to the desktop plus
		// the layout insets. A main frame at (100, 50), a desktop of 800 by 600 and insets of 4
		// give (120, 70, 808, 608) before fitting on screen.
		Rectangle sizer = new Rectangle(mainLocation.x+DEFAULT_OFFSET,
			mainLocation.y+DEFAULT_OFFSET, deskConfiguration.getWidth(), deskConfiguration.getHeight());
		Insets sidecarInsets = LayoutConfig.CURRENT.getInsets();
		sizer.width+=sidecarInsets.left + sidecarInsets.right;
		sizer.height+=sidecarInsets.top + sidecarInsets.bottom;
		SwingHelper.fitOnScreen(sizer);
		groupConfig.setBounds(sizer);
		getApplication().getWindowManager().openWindows(addedSettings);
	}
	
	/** Adds the windows of the bundle as a new tab of the given container desktop.
	 * @param currentSettings The client's current windows settings. This will be appended to.
	 * @param active The container desktop receiving the new tab.
	 * @param bundle The data to be added.
	 * @param group The window group of the new tab.
	 */
	public static void addDesktopTab(WindowsSettings currentSettings, WindowConfiguration active, TabBundle bundle, WindowGroup group) {
		try {
			// buildTabSettings removes clashing windows from currentSettings as it copies.
			WindowsSettings extractedWindowsSettings = buildTabSettings(currentSettings, bundle);
			
			DesktopConfiguration defaultDesktopConfig = new DesktopConfiguration();
			MainWinType mainType = bundle.getMainWinType();
			defaultDesktopConfig.setMenubarType(mainType.getMenubar());
			defaultDesktopConfig.setToolbarType(mainType.getToolbar());
			defaultDesktopConfig.setDesktopType(mainType.getDesktop());
			defaultDesktopConfig.setGroup(group);
			
			DesktopTabConfiguration deskTabConfig = createDesktopTabConfiguration(active, bundle.getName(), bundle.getToken(), null, defaultDesktopConfig, extractedWindowsSettings.getWindows());
			if(deskTabConfig==null)
				return;
			for(WindowConfiguration congfig : deskTabConfig.getWindowConfigurations()){
						currentSettings.addWindow(congfig);
			}
			currentSettings.getSharedSettings().addAll(extractedWindowsSettings.getSharedSettings());
			// The active window must hold container tabs here.
			getContainerTabsConfiguration(active).addTab(deskTabConfig.getDesktopConfiguration(), false);
		}
		catch (WorkspaceException e) {
			// A failure is only logged, and no tab is added.
			ChartUtils.log("Unable to create workspace to add as tab settings: " + e.getMessage());
		}

	}

	/** Copies the bundle's settings and resolves name clashes with the current settings: a clashing
	 * window is removed from the current settings, or, if it is pinned, the copied window gets the next free name.
	 * @param addedSettings The current settings.
	 * @param bundle The bundle to copy the settings from.
	 * @return The copied settings.
	 * @throws WorkspaceException if no free name is available
	 */
	private static WindowsSettings buildTabSettings(WindowsSettings addedSettings,
			TabBundle bundle) throws WorkspaceException {
		WindowsSettings copiedSettings = bundle.copySettings();
		Set<String> symmetricGroups = new HashSet<>();
		symmetricGroups.addAll(Arrays.asList(TabConstants.SHARED_TYPE_NAMES));
		for(WindowConfiguration wc: copiedSettings.getWindows()){
			// Desktop windows and the anchor or main window are never renamed or removed.
			if(isVisibleInDesktop(wc))
				continue;
			WindowConfiguration existingWc = addedSettings.findWindow(wc.getTypeName(), wc.getName());
			if(existingWc==null){
				continue;
			}
			// A pinned window keeps its name and the copy gets a newly allocated one, shared types
			// allocating among all shared type names. An unpinned clashing window is removed from
			// the current settings so the copy replaces it.
			if(existingWc.isPinned()){
				String[] targetTypeNames = symmetricGroups.contains(wc.getTypeName()) ? TabConstants.SHARED_TYPE_NAMES
						: new String[] { wc.getTypeName() };
				WindowConfiguration addedChild = addedSettings.allocateWindow(targetTypeNames, wc.getTypeName(), copiedSettings);
				if(addedChild==null)
				{
					// Without a free slot the whole tab is abandoned.
					throw new WorkspaceException("Failed to get next available slot for "+wc.getTypeName());
				}
				wc.setName(addedChild.getName());
			}else
				addedSettings.removeWindow(existingWc);
		}
		return copiedSettings;
	}

	/** @return <code>true</code> for desktop windows and for the anchor or main window.
	 */
	private static boolean isVisibleInDesktop(WindowConfiguration window) {
		String topComponentName = (getApplication().getPermissions().allowsTradingAction() 
			? ANCHOR_WINDOW_NAME : "Main Window");
		boolean anyDesktopExists = DESKTOP_WINDOW_NAMES.contains(window.getTypeName());
		if((anyDesktopExists) || (ChartUtils.stringsEqual(topComponentName, window.getTypeName())))
			return true;
		return false;
	}

	/** Calculate sizes and locations for this configuration.
	 * @param activeGroup Group which contains desktop initialization information.
	 * @param tabName The tab name of the new tab, may be <code>null</code>
	 * @param tabToken The token stored in the new tab's desktop configuration
	 * @return The created configuration object, or <code>null</code> if there are no windows to place
	 */
	public static DesktopTabConfiguration createDesktopTabConfiguration(WindowConfiguration activeGroup, 
			String tabName,
			String tabToken,
			Dimension initialSize, 
			DesktopConfiguration defaultDesk, Collection<WindowConfiguration> windowConfigurations) {
		// Desktop windows and the anchor or main window are never placed inside a tab. When
		// nothing else remains, no configuration is created.
		Collection<WindowConfiguration> visibleWindows = new ArrayList<>(windowConfigurations.size());
		for(Iterator<WindowConfiguration> i = windowConfigurations.iterator();i.hasNext();){
			WindowConfiguration windowConf = i.next();
			boolean hasTabKey = isVisibleInDesktop(windowConf);
			if(hasTabKey ){
				continue;
			}else
				visibleWindows.add(windowConf);
		}
		if(visibleWindows.size()==0)
			return null;
		DesktopConfiguration deskConfig = defaultDesk.copy();
		deskConfig.setTabName(tabName);
		deskConfig.setTabToken(tabToken);
		String desktopGroupKey = getDesktopGroupKey(activeGroup);
		Rectangle childEnvelope = WindowUtils.getUnionBounds(visibleWindows);
		Dimension initialSize1 = defaultDesk.getSize();
		int originOffsetX = 0;
		int originOffsetY = 0;
		// A default size with a zero width or height is replaced by the union of the windows, and
		// positions become relative to the union's origin. Otherwise the saved positions are kept
		// as they are.
		if(initialSize1.width==0 || initialSize1.height==0){
			originOffsetX = childEnvelope.x;
			originOffsetY = childEnvelope.y;
			initialSize1.width = childEnvelope.width;
			initialSize1.height = childEnvelope.height;
		}
		deskConfig.setWidth(initialSize1.width);
		deskConfig.setHeight(initialSize1.height);
		ScaleFactor multiplier = null;
		// When a target size is given and differs from the tab size, the desktop and every frame
		// record the ratio between them. A 1000 by 800 tab opened in a 500 by 400 desktop gets a
		// factor of 0.5 on both axes.
		if(initialSize!=null){
			if(initialSize1.width!=initialSize.width
				|| initialSize1.height!=initialSize.height){
				multiplier = new ScaleFactor(
					initialSize.width / (float)initialSize1.width, 
					initialSize.height / (float)initialSize1.height);
				deskConfig.setScaleFactor(multiplier);
			}
		}
		for(Iterator<WindowConfiguration> i = visibleWindows.iterator();i.hasNext();){
			WindowConfiguration windowConf = i.next();
			// The new tab name is passed as the fallback, so the key carries the tab suffix when
			// either the window or the new tab has a name.
			String key = buildTabKey(windowConf, tabName, true);
			InternalFrameConfiguration fi = (InternalFrameConfiguration) activeGroup.getExtended(key);
			if(fi==null){
				fi = new InternalFrameConfiguration();
				activeGroup.putExtended(key, fi);
			}
			// Each window joins the group of the desktop and takes the new tab name, which may be
			// null.
			windowConf.setGroupKey(desktopGroupKey);
			windowConf.setTabName(tabName);
			fi.setWindowConfiguration(windowConf);

			Rectangle normBounds = windowConf.getBounds();
			normBounds.x -= originOffsetX;
			normBounds.y -= originOffsetY;
			fi.setBounds(normBounds);
			fi.setDesktopWidth(initialSize1.width);
			fi.setDesktopHeight(initialSize1.height);
			if(multiplier!=null)
				fi.setScaleFactor(multiplier);
		}

		DesktopTabConfiguration result = new DesktopTabConfiguration(deskConfig);
		result.addWindowConfigurations(visibleWindows);
		return result;
	}

	/** Add a tab to an existing desktop.
	 * @param activeFrame The desktop frame to update.
	 * @param tabName The new tab name.
	 * @param tabToken The token stored in the new tab's desktop configuration.
	 * @param deskTabConfig The desktop tab configuration associated with this addition.
	 * @param addToWorkspace Whether to add the tab to the desktop.
	 */
	public static void addTabToDesktop(DesktopWindow activeFrame, String tabName, String tabToken,
			DesktopTabConfiguration deskTabConfig, boolean addToWorkspace) {
		WindowConfiguration currentConfig = activeFrame.getWindowConfiguration();
		// The new tab is sized to the current tab's desktop, so its frames are scaled from the
		// bundle's size to that size.
		DesktopTabConfiguration windowCreateConfig = createDesktopTabConfiguration(currentConfig, tabName, tabToken, activeFrame.getCurrentTabs().getDesktopConfiguration().getSize(), deskTabConfig.getDesktopConfiguration(), deskTabConfig.getWindowConfigurations());
		if(windowCreateConfig==null)
			return;
		WindowsSettings addedSettings = new WindowsSettings();
		if(deskTabConfig.getWindowsSettings()!=null)
			addedSettings.getSharedSettings().addAll(deskTabConfig.getWindowsSettings().getSharedSettings());
		if(ClientFlags.isMultiDesktopMode())
			addedSettings.setMerged(true);
		for(WindowConfiguration congfig : windowCreateConfig.getWindowConfigurations()){
			addedSettings.addWindow(congfig);
		}
		// The windows are opened whether or not the tab is added.
		if(addToWorkspace){
			ContainerTabsConfiguration desktopConfig = getContainerTabsConfiguration(currentConfig);
			if(desktopConfig!=null)
				desktopConfig.addTab(windowCreateConfig.getDesktopConfiguration(), (tabName==null));
			activeFrame.getTabContainer().addDesktopTab(windowCreateConfig.getDesktopConfiguration(), true);
		}
		getApplication().getWindowManager().openWindows(addedSettings);
	}

	public static String getDesktopGroupKey(WindowConfiguration windowConf) {
		// Member windows store this key as their group key. Container desktops get the "m_" prefix
		// and sidecars the "s_" prefix, so a container named 3 has the key m_3. Other desktops use
		// their plain name, and keys saved with another prefix would no longer match their
		// desktop.
		if(windowConf.getTypeName().equals("Container Desktop"))
			return StringConcat.concat(new String[] { MAIN_PREFIX + windowConf.getName()});
		if(windowConf.getTypeName().equals(SidecarContainerFactory.TITLE))
			return StringConcat.concat(new String[] { SIDECAR_PREFIX + windowConf.getName()});
		return windowConf.getName();
	}

	/** Resizes/adjusts the selected frame.
	 * @param activeFrame Current desktop frame running the tab to be adjusted.
	 * @param proposedBounds New bounds to apply
	 * @return The final bounds to use.
	 */
	public static Rectangle adjustFrameBounds(DesktopWindow activeFrame, Rectangle proposedBounds) {
		// The proposed rectangle is copied, so the caller's value is never changed.
		Rectangle targetBounds = new Rectangle(proposedBounds);
		// A collapsed frame takes the proposed bounds with no minimum size and no content shift.
		if(!activeFrame.getFrameState().isCollapsed()){
			Point proposedLocation = targetBounds.getLocation();
			Rectangle compareBounds = activeFrame.getLastBounds();
			boolean hadBounds = (compareBounds==null ? false
					: (targetBounds.width!=compareBounds.width || targetBounds.height!=compareBounds.height));

			Rectangle currentBounds = activeFrame.getTabContainer().getContentBounds();

			// hadBounds first tells the minimum size computation whether the proposed size differs
			// from the last bounds. It is recomputed after the minimum is applied.
			Dimension minSize = activeFrame.computeMinimumSize(hadBounds, currentBounds);

			targetBounds.width = Math.max(minSize.width, targetBounds.width);
			targetBounds.height = Math.max(minSize.height, targetBounds.height);

			hadBounds = (compareBounds==null ? false
					: (targetBounds.width!=compareBounds.width || targetBounds.height!=compareBounds.height));
			// When the size changes, the content is shifted against the movement of the frame
			// origin, capped by the current content offset. Last bounds (100, 100, 500, 400),
			// proposed (80, 100, 520, 400) and content x 30 give newX = min(-20, 30) = -20, which
			// shifts the content 20 to the right.
			int newX = 0;
			int newY = 0;
			if(hadBounds && compareBounds!=null && proposedLocation!=null){
				newX = Math.min(proposedLocation.x - compareBounds.x, currentBounds.x);
				newY = Math.min(proposedLocation.y - compareBounds.y, currentBounds.y);
			}
			activeFrame.getTabContainer().shiftContent(-newX, -newY);
		}
		
		activeFrame.applyBounds(targetBounds);
		return targetBounds;
	}

	/** Moves and sizes the frame that shows the window. */
	public static void setFrameBounds(DesktopWindow window, Rectangle bounds) {
		window.setFrameBounds(bounds);
	}

	/** Lays out the frame that shows the window again and repaints its border. */
	public static void refreshFrame(DesktopWindow window) {
		window.getDesktopFrame().getWindow().validate();
		repaintFrameEdges(window);
	}

	/** Repaints the four border edges of the frame's root pane.
	 */
	public static void repaintFrameEdges(DesktopWindow activeFrame) {
		DesktopFrame layeredPane = activeFrame.getDesktopFrame();
		FrameBorder resizeHandle = activeFrame.getFrameBorder();
		JRootPane pane = layeredPane.getRootPane();
		// top, left, right and bottom edges
		pane.repaint(0, 0, pane.getWidth(), resizeHandle.getThickness());
		pane.repaint(0, 0, resizeHandle.getThickness(), pane.getHeight());
		pane.repaint(pane.getWidth()-resizeHandle.getThickness(), 0, resizeHandle.getThickness(), pane.getHeight());
		pane.repaint(0, pane.getHeight()-resizeHandle.getThickness(), pane.getWidth(), resizeHandle.getThickness());
	}

	/** Used on when inputting names
	 * @param boxValue The name desired, which will be modified as necessary to make it distinct.
	 * @param sizeConstraints Where names are collected together.
	 * @return The unique name.
	 */
	public static String uniqueName(String boxValue, NameRegistry sizeConstraints) {
		// Append a number until the name is not used.
		String activeName = boxValue;
		// The number is appended to the original name each time: "Desk" becomes "Desk 1", then
		// "Desk 2", never "Desk 1 2".
		int tmpn = 1;
		while(sizeConstraints.find(activeName)!=null){
			activeName = boxValue + " " + tmpn;
			tmpn++;
		}
		return activeName;
	}

	/**
	 * @param testRectangle
	 * @param sourceObject
	 * @param threshold
	 * @return <code>true</code> if the left bounds are vertically aligned within threshold
	 */
	public static boolean isLeftAligned(Rectangle testRectangle, Rectangle sourceObject, int threshold) {
		// The comparison is strict, so a threshold of 0 never matches; the same holds for all the
		// alignment tests below.
		int deltaX = Math.abs(sourceObject.x-testRectangle.x);
		return deltaX < threshold;
	}

	public static boolean isRightAligned(Rectangle testRectangle, Rectangle sourceObject, int threshold) {
		int deltaX = Math.abs(sourceObject.x+sourceObject.width-testRectangle.x-testRectangle.width);
		return deltaX < threshold;
	}

	public static boolean isBottomAligned(Rectangle activeRectangle, Rectangle targetRectangle, int threshold) {
		int deltaY = Math.abs(targetRectangle.y+targetRectangle.height-activeRectangle.y-activeRectangle.height);
		return deltaY < threshold;
	}

	public static boolean isTopAligned(Rectangle activeRectangle, Rectangle targetRectangle, int threshold) {
		int deltaY = Math.abs(targetRectangle.y-activeRectangle.y);
		return deltaY < threshold;
	}

	public static boolean isRightAdjacent(Rectangle activeRectangle, Rectangle targetRectangle, int threshold) {
		// Adjacent on the right means the active right edge lies within the threshold of the
		// target's left edge.
		int deltaX = Math.abs(targetRectangle.x-activeRectangle.x-activeRectangle.width);
		return deltaX < threshold;
	}

	public static boolean isLeftAdjacent(Rectangle activeRectangle, Rectangle targetRectangle, int threshold) {
		// Adjacent on the left means the target's right edge lies within the threshold of the
		// active left edge.
		int deltaX = Math.abs(targetRectangle.x+targetRectangle.width-activeRectangle.x);
		return deltaX < threshold;
	}

	public static boolean isBottomAdjacent(Rectangle activeRectangle, Rectangle targetRectangle, int threshold) {
		// The active bottom edge is compared with the target's top edge.
		int deltaY = Math.abs(targetRectangle.y-activeRectangle.y-activeRectangle.height);
		return deltaY < threshold;
	}

	public static boolean isTopAdjacent(Rectangle activeRectangle, Rectangle targetRectangle, int threshold) {
		// The target's bottom edge is compared with the active top edge.
		int deltaY = Math.abs(targetRectangle.y+targetRectangle.height-activeRectangle.y);
		return deltaY < threshold;
	}

	/** Returns menubar type used for changing all tabs/workspaces. */
	public static MenubarType getMenubarType(DesktopWindow desktopWindow, MainWinType type) {
		MenubarType desktopMenubarType = desktopWindow.getCurrentTabs().getDesktopConfiguration().getMenubarType();

		// type must not be null, since it is dereferenced here. A primary window uses the standard
		// window's defaults, and read-only mode turns a full menu into the read-only one.
		MenubarType defaultMenubarType = (type==MainWinType.AOM 
			? MainWinType.MOSAIC.getMenubar() : type.getMenubar());
		if(MenubarType.isNone(desktopMenubarType)){
			desktopMenubarType = defaultMenubarType;
		}
		if(ClientFlags.isReadOnly() && desktopMenubarType==MenubarType.AOM)
			return MenubarType.VIEW_ONLY;
		return desktopMenubarType;
	}

	/** Returns toolbar type used for changing all tabs/workspaces. */
	public static ToolbarType getToolbarType(DesktopWindow desktopWindow, MainWinType type) {
		ToolbarType desktopToolbarType = desktopWindow.getCurrentTabs().getDesktopConfiguration().getToolbarType();

		// The toolbar follows the same rules as the menu bar.
		ToolbarType defaultToolbarType = (type==MainWinType.AOM ? MainWinType.MOSAIC.getToolbar()
				: type.getToolbar());
		if(ToolbarType.isNone(desktopToolbarType)){
			desktopToolbarType = defaultToolbarType;
		}
		if(ClientFlags.isReadOnly() && desktopToolbarType==ToolbarType.AOM)
			return ToolbarType.VIEW_ONLY;
		return desktopToolbarType;
	}

	/** Returns desktop type used for changing all tabs/workspaces. */
	public static DesktopType getDesktopType(DesktopWindow desktopWindow, MainWinType type) {
		DesktopType desktopType = desktopWindow.getCurrentTabs().getDesktopConfiguration().getDesktopType();

		DesktopType defaultDesktopType = (type==MainWinType.AOM ?
				MainWinType.MOSAIC.getDesktop()
				: type.getDesktop());
		if(DesktopType.isUnset(desktopType)){
			desktopType = defaultDesktopType;
		}
		// In read-only mode, a primary desktop becomes primary read-only.
		if(ClientFlags.isReadOnly() && desktopType==DesktopType.AOM)
			return DesktopType.VIEW_ONLY;
		return desktopType;
	}

	public static boolean canOpenDesktop(TabBundle bundle) {
		// Only a primary bundle is ever refused, and only while a primary desktop is visible; a
		// null bundle is allowed.
		if(bundle!=null && bundle.getMainWinType()==MainWinType.AOM && 
				DesktopWindows.findFrameTabs(DesktopType.AOM)!=null)
			return false;
		return true;
	}

	/** @param deskConfig The desktop configuration to test
	 * @return <code>false</code> if this type is disallowed in the desktop configuration. */
	public static boolean isDesktopAllowed(DesktopConfiguration deskConfig) {
		if(deskConfig==null)
			return true;
		// Volatility lab desktops are never allowed. Spread and probability lab desktops are
		// allowed only while none is open, and primary only while no primary desktop is visible. A
		// null configuration is allowed.
		if(deskConfig.getDesktopType()==DesktopType.VOLATILITY_LAB)
			return false;
		if(deskConfig.getDesktopType()==DesktopType.SPREAD_LAB)
			return SpreadLabWindows.findOpenFrame()==null;
		if(deskConfig.getDesktopType()==DesktopType.PROBABILITY_LAB)
			return ProbabilityLabUtils.findOpenFrame()==null;
		if(deskConfig.getDesktopType()==DesktopType.AOM)
			return findFrameTabs(DesktopType.AOM)==null;
		return true;
	}

	/** @param deskConfig The desktop configuration to test
	 * @return <code>true</code> if this type corresponds to a standard desktop. */
	public static boolean isStandardDesktop(DesktopConfiguration deskConfig) {
		if(deskConfig==null)
			return true;
		DesktopType deskType = deskConfig.getDesktopType();
		// A null configuration counts as standard.
		return !(deskType==DesktopType.VOLATILITY_LAB || deskType==DesktopType.SPREAD_LAB || deskType==DesktopType.PROBABILITY_LAB);
	}

	/** @param deskConfig The desktop configuration to validate
	 * @return <code>true</code> if this corresponds to a valid type. */
	public static boolean hasDesktopType(DesktopConfiguration deskConfig) {
		if(deskConfig==null)
			return true;
		DesktopType deskType = deskConfig.getDesktopType();
		// A null configuration counts as valid, but a null type does not.
		if(deskType==null)
			return false;
		return deskType.isKnown();
	}

	/** Obtain the current active frame.
	 * @return The active frame, or the window of the selected tab holder if it is a desktop frame.
	 */
	public static JFrame getActiveFrame() {
		JFrame result = getApplication().getActiveFrame();
		if(result instanceof DesktopWindow){
			DesktopWindow desktopWindow = (DesktopWindow) result;
			// The selected component of a desktop's current tabs must be a frame holder for this
			// cast.
			DesktopFrameHolder tabs = desktopWindow.getCurrentTabs().getCurrentHolder();
			result = (tabs==null ? result : tabs.getWindow());
		}
		return result;
	}

	/** Gets the tab page containing this component.
	 * @param component The component to check.
	 * @return The desktop tab, if any.
	 */
	public static TabPage getTabAncestor(JComponent component) {
		Window windowAncestor = SwingUtilities.getWindowAncestor( component);
		TabPage tab = null;
		if(windowAncestor instanceof DesktopWindow){
			DesktopFrameHolder tabs = (DesktopFrameHolder) SwingUtilities.getAncestorOfClass(
				DesktopFrameHolder.class, component);
			if(tabs==null)
				return tab;
			if(!(tabs.getWindow() instanceof TabPage))
				return tab;
			tab = (TabPage) tabs.getWindow();
		}
		else if(windowAncestor instanceof TabPage)
			tab = (TabPage) windowAncestor;
		return tab;
	}

	/** Creates a label from the client branding. */
	public static JLabel createLabel() {
		return new JLabel(ClientFlags.getBranding().getCaption());
	}

	/** Resets the main window and restores the window state. */
	public static void resetWindowState() {
		AppContext app = AppContext.getInstance();
		// The resetting flag is set before the layout reset and the restore, and is not cleared
		// here.
		app.getWorkspaceManager().setResetting(true);
		app.getMainWindow().resetLayout();
		app.getWorkspaceManager().getLayoutController().restore(app);
	}

	/** Puts the desktop configuration of the container window into its container tabs, as their
	 * main tab, once it has one.
	 * @param containerWindow The container window. */
	public static void refreshDesktopTabs(WindowConfiguration containerWindow) {
		createContainerTabs(containerWindow, new WindowConfiguration[0]);
	}

	/** Refreshes the layout controller of the workspace manager.
	 */
	public static void refreshDesktopTabs() {
		AppContext.getInstance().getWorkspaceManager().getLayoutController().refresh();
	}

	public static void activateFrameTabs(DesktopWindow activeFrame) {
		FrameTabs tabs = activeFrame.getCurrentTabs();
		if(tabs==null)
			return;
		DesktopFrameHolder currentTab = tabs.getCurrentHolder();
		if(currentTab==null)
			return;
		currentTab.onActivated();
	}

	/** Applies the insets as offsets through {@link #applyAdjustIbis}.
	 * @param mainConfig
	 * @param insets
	 */
	public static void adjustInsets(WindowConfiguration mainConfig, Insets insets, boolean forceDefault, boolean overwriteDefault, boolean sidecarDefault) {
		// The offsets are the total insets per axis: left plus right, and top plus bottom. The
		// same Dimension serves as both the applied and the stored offsets, and null insets give
		// null offsets.
		Dimension offsets = (insets == null ? null
				: new Dimension(insets.left+insets.right, insets.top+insets.bottom));
		applyAdjustIbis(mainConfig, offsets, offsets,
			forceDefault, overwriteDefault, sidecarDefault);
	}

	/** Applies new offsets to the window, or reverts the offsets stored earlier.
	 * @param mainConfig
	 * @param dbs The offsets to apply
	 * @param sizeOffsets The offsets to store
	 * @param forceDefault Applies the new offsets if an adjustment is pending.
	 * @param overwriteDefault Passes the offsets to {@link IbisInsets} instead of moving and resizing the window.
	 * @param sidecarDefault Passed on to {@link IbisInsets}.
	 */
	public static void applyAdjustIbis(WindowConfiguration mainConfig, Dimension dbs, Dimension sizeOffsets, 
			boolean forceDefault, boolean overwriteDefault, final boolean sidecarDefault) {
		// Both adjustment records are created on first use and start pending, so the first forced
		// call always applies the offsets.
		AdjustIbisConfiguration adjustIbisConf = (AdjustIbisConfiguration) mainConfig.getExtended(ADJUST_IBIS_KEY);
		AdjustIbisConfiguration adjustIbisXConf = (AdjustIbisConfiguration) mainConfig.getExtended(ADJUST_IBIS_X_KEY);

		if(adjustIbisConf==null){
			adjustIbisConf = new AdjustIbisConfiguration();
			adjustIbisConf.setPending(true);
			mainConfig.putExtended(ADJUST_IBIS_KEY, adjustIbisConf);
		}
		if(adjustIbisXConf==null){
			adjustIbisXConf = new AdjustIbisConfiguration();
			adjustIbisXConf.setPending(true);
			mainConfig.putExtended(ADJUST_IBIS_X_KEY, adjustIbisXConf);
		}
		if(forceDefault){
			if(adjustIbisConf.isPending() || adjustIbisXConf.isPending() ){
				// This branch runs only while one of the two adjustments is still pending, so
				// repeated forced calls apply the offsets once. The stored offsets are the negated
				// sizeOffsets, which the revert path adds back later. With insets of 4 on every
				// side, dbs is 8 by 8, a window at (100, 100, 800, 600) becomes (108, 108, 808,
				// 608), and -8 is stored for each axis. With forceDefault set and an adjustment
				// pending, dbs and sizeOffsets must not be null, since both are dereferenced here.
				int newOffsetY = dbs.height;
				adjustIbisConf.setOffset(-sizeOffsets.height);
				adjustIbisConf.setPending(false);
				int newOffsetX = dbs.width;
				adjustIbisXConf.setOffset(-sizeOffsets.width);
				adjustIbisXConf.setPending(false);

				if(overwriteDefault){
					IbisInsets.apply(mainConfig, new Rectangle(newOffsetX, newOffsetY), sidecarDefault);
				}else if(mainConfig.getWidth() > 0){
					if(mainConfig.getHeight() > 0){
						mainConfig.setY(mainConfig.getY() + newOffsetY);
						mainConfig.setHeight(mainConfig.getHeight() + newOffsetY);

						mainConfig.setX(mainConfig.getX() + newOffsetX);
						mainConfig.setWidth(mainConfig.getWidth() + newOffsetX);
					}
				}
    			return;
    		}
			// With forceDefault set and nothing pending, the window is left unchanged.
			return;
		}
		// Revert path: the stored offsets are added back, then reset to zero with pending set
		// again, so the next forced call reapplies them. Continuing the example, (108, 108, 808,
		// 608) plus -8 on each value gives (100, 100, 800, 600) again.
		int iOffsetY = adjustIbisConf.getOffset();
		if(iOffsetY == 0){
			if(adjustIbisXConf.getOffset() == 0)
				return;	// There are no offsets to revert
			iOffsetY = adjustIbisConf.getOffset();
		}
		int newOffsetY = iOffsetY;
		adjustIbisConf.setOffset(0);
		adjustIbisConf.setPending(true);
		int newOffsetX = adjustIbisXConf.getOffset();
		adjustIbisXConf.setOffset(0);
		adjustIbisXConf.setPending(true);

		if(overwriteDefault){
			IbisInsets.apply(mainConfig, new Rectangle(newOffsetX, newOffsetY), sidecarDefault);
			return;
		}else if(mainConfig.getWidth() > 0){
			if(mainConfig.getHeight() > 0){
				mainConfig.setY(mainConfig.getY() + newOffsetY);
				mainConfig.setHeight(mainConfig.getHeight() + newOffsetY);

				mainConfig.setX(mainConfig.getX() + newOffsetX);
				mainConfig.setWidth(mainConfig.getWidth() + newOffsetX);
			}
		}
	}
}
