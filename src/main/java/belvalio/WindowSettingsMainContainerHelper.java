/*
 * Moves a saved window layout between two shapes: separate anchor, main and desktop windows, or
 * container desktops that hold those windows as tabs. applyMainWinTabs is the entry point: it
 * compares the layout's main-window-tabs flag with the client flag, then upgrades or downgrades.
 * It can add default tabs once, and it always ends by rebuilding desktop groups and re-adding
 * running main windows. An upgrade first turns the main window into its own container, then turns
 * the anchor and desktop window into a second container. The other public methods rebuild anchors
 * after loading, scale desktops, collect container children and write trace dumps.
 */
package belvalio;

import feature.desktop.ContainerTabsConfiguration;
import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopType;
import feature.desktop.LayoutConfig;
import feature.desktop.DesktopWindows;
import feature.mainwin.MainWinConfiguration;
import feature.mainwin.MainWinType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;
import feature.mainwin.MainWinHelper;
import feature.mainwin.MainWindowHelper;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ClientSession;
import jclient.page.ClientFlags;
import jclient.AppContext;

import veldaren.plaf.blade.BladeTabsHelper;

import jutils.ChartUtils;

import trader.common.SlotKey;
import trader.tab.TabConstants;
import trader.workspace.WindowUtils;
import trader.workspace.predefined.bundle.BundleConstants;
import trader.workspace.predefined.bundle.TabBundle;
import trader.workspace.predefined.MainFrameView;

public class WindowSettingsMainContainerHelper {

    /**
     * Slot used for the standalone "Main Window", for the container built when not in trading
     * mode, and for the container that wraps a downgraded main window.
     */
    public static final SlotKey MAINWIN_ONEICON_SLOT = new SlotKey(0);
    /**
     * Slot used for the "Anchor Window" and for the container that an upgrade builds in trading
     * mode.
     */
    public static final SlotKey ANCHOR_ONEICON_SLOT = new SlotKey(1);

    private static AppContext getClientInstance() {
        return AppContext.getInstance();
    }

    /**
     * Brings the container desktops in line with the main window tabs flag and,
     * when requested, adds the default desktop tabs once.
     */
    public static void applyMainWinTabs(WindowsSettings ws, boolean mainWinTabMap) {
        // If the layout is already tabbed while the client flag is on, this is recorded in the
        // upgrade history before reconciling.
        boolean b = ws.isMainWinTabs();
        if (b && ClientFlags.isMainWinTabsEnabled()) {
            getClientInstance().getPreferences().getUpgradeHistory().setMainWinTabsUsed(true);
        }
        DesktopWindows.reconcileDesktops(ws);
        // The flag is read again because the layout is reconciled between the two reads.
        b = ws.isMainWinTabs();
        // Upgrade path: the layout is untabbed but the client now wants tabs. Any old container
        // desktops are cleared so that upgradeWindowLayout starts from the plain anchor, main and
        // desktop windows.
        if (!b && ClientFlags.isMainWinTabsEnabled()) {
            ChartUtils.logInfo("Mainwintabs: preparing to upgrade");
            removeContainerDesktops(ws);
            upgradeWindowLayout(ws);
            ws.setMainWinTabs(true);
        } else if (b && !ClientFlags.isMainWinTabsEnabled()) {
            ChartUtils.logInfo("Mainwintabs: preparing to downgrade");
            removeContainerDesktops(ws);
            ws.setMainWinTabs(false);
            if (mainWinTabMap) {
                getClientInstance().getPreferences().getUpgradeHistory().setAutoTabsApplied(false);
            }
        }
        DesktopWindows.validateDesktops(ws);

        // Automatic tab addition runs at most once per upgrade history. Every way out of this
        // block, including the early returns, ends with rebuildDesktopGroups followed by
        // setActiveMainWindow.
        if (mainWinTabMap && ws.isMainWinTabs()) {
            boolean tradingMode = getClientInstance().getTradingState().allowsTradingAction();
            if (tradingMode) {
                if (!MainWindowHelper.isAutoTabAdditionEnabled()) {
                    DesktopWindows.rebuildDesktopGroups(ws);
                    setActiveMainWindow(ws);
                    return;
                }
                if (getClientInstance().getPreferences().getUpgradeHistory().isAutoTabsApplied()) {
                    DesktopWindows.rebuildDesktopGroups(ws);
                    setActiveMainWindow(ws);
                    return;
                }
            } else {
                DesktopWindows.rebuildDesktopGroups(ws);
                setActiveMainWindow(ws);
                return;
            }
            // The applied flag is set before any tab is added, so this step is not repeated on
            // later calls even if no tab is added.
            getClientInstance().getPreferences().getUpgradeHistory().setAutoTabsApplied(true);
            ChartUtils.logInfo("Mainwintabs: preparing to do automatic tab addition");
            WindowConfiguration aomDesktop = findConfigurationByType(ws, MainWinType.AOM);
            WindowConfiguration ibisDesktop = findConfigurationByType(ws, MainWinType.MOSAIC);
            boolean tabsAdded = false;
            // Example: a MOSAIC container exists but no AOM container. If no container for the AOM
            // desktop type exists either, the AOT tab goes into the MOSAIC container with no
            // group.
            if (aomDesktop == null && ibisDesktop != null) {
                // Add the AOT tab to the Mosaic desktop if no AOT container exists.
                final DesktopType typeToAdd = DesktopType.AOM;
                if (DesktopWindows.findContainerForType(ws, typeToAdd) == null) {
                    getClientInstance().getPreferences().getDesktopState().setAotTabAdded(true);
                    WindowConfiguration clconfig = ibisDesktop;
                    ChartUtils.logInfo("Mainwintabs: adding AOT tab to " + clconfig);
                    DesktopWindows.addDesktopTab(ws, clconfig, BundleConstants.AOT_TAB, WindowGroup.GROUP_NONE);
                    tabsAdded = true;
                }
            }

            // The reverse case: an AOM container exists without a MOSAIC one. The Mosaic tab is
            // placed in the default Mosaic group.
            if (ibisDesktop == null && aomDesktop != null) {
                final DesktopType typeToAdd = DesktopType.MOSAIC;
                if (DesktopWindows.findContainerForType(ws, typeToAdd) == null) {
                    TabBundle tabToAdd = null;
                    // The Mosaic tab bundle depends on the client flags.
                    if (ClientFlags.isMosaicTabEnabled()) {
                        tabToAdd = BundleConstants.MOSAIC_TAB;
                    } else if (ClientFlags.isAlternateMosaicTabEnabled()) {
                        tabToAdd = BundleConstants.ALTERNATE_MOSAIC_TAB;
                    }

                    if (tabToAdd != null) {
                        WindowConfiguration clconfig = aomDesktop;
                        ChartUtils.logInfo("Mainwintabs: adding Mosaic tab to " + clconfig);
                        DesktopWindows.addDesktopTab(ws, clconfig, tabToAdd, WindowGroup.DEFAULT_MOSAIC_GROUP);
                    }
                    tabsAdded = true;
                }
            }
            // Records whether either branch reached its add step, so later code can tell if tabs
            // were added automatically.
            getClientInstance().getPreferences().getUpgradeHistory().setAutoTabsAdded(tabsAdded);
            DesktopWindows.rebuildDesktopGroups(ws);
            setActiveMainWindow(ws);
            return;
        }

        DesktopWindows.rebuildDesktopGroups(ws);
        setActiveMainWindow(ws);
    }

    /**
     * Hides the container's last tab when that tab is the main window's own blade tab. The group
     * is looked up by the container's group key and a tab code. The tab code stays null when the
     * AOM entry is the container's default desktop, so the lookup then covers the default tab
     * group.
     */
    public static void updateMainWinBladeTabs(WindowsSettings ws) {
        WindowConfiguration desktopWeIcon = DesktopWindows.findContainerForType(ws, DesktopType.AOM);
        if (desktopWeIcon == null) return;
        ContainerTabsConfiguration containerTabs = DesktopWindows.getContainerTabsConfiguration(desktopWeIcon);
        DesktopConfiguration iconEntry = containerTabs.getDesktop(DesktopType.AOM);
        String weGroupKey = DesktopWindows.getDesktopGroupKey(desktopWeIcon);
        String tabGroupCode = null;
        if (containerTabs.getDefaultDesktop() != iconEntry) {
            tabGroupCode = iconEntry.getTabCode();
        }
        Collection<WindowConfiguration> mainWindowTabs = WindowUtils.getGroupWindows(ws, weGroupKey, tabGroupCode);
        // Does nothing unless exactly one window remains in the group; zero or several windows
        // leave every tab visible.
        if (mainWindowTabs.size() != 1) return;
        WindowConfiguration mainWindowTab = mainWindowTabs.iterator().next(); // The only one.
        BladeTabsConfiguration tabConfig = BladeTabsHelper.getBladeTabsConfiguration(mainWindowTab);
        if (tabConfig == null) return;
        if (tabConfig.getType() == BladeTabsType.MAINWIN) {
            // Only the main window tab is left.
            mainWindowTab.setHidden(true);
        }
    }

    /**
     * Scans every configuration and returns the first "Container Desktop" whose main-window
     * configuration has the given type. Containers without a main-window configuration are
     * skipped. Returns null when nothing matches.
     */
    public static WindowConfiguration findConfigurationByType(WindowsSettings ws, MainWinType type) {
        WindowConfiguration found = null;
        for (Iterator<WindowConfiguration> it = ws.configurationIterator(); it.hasNext(); ) {
            WindowConfiguration candidate = it.next();
            if (!ChartUtils.areEqual("Container Desktop", candidate.getName())) continue;
            MainWinConfiguration config = MainWinHelper.getMainWinConfiguration(candidate);
            if (config == null) continue;
            if (config.getType() == type) {
                found = candidate;
                break;
            }
        }
        return found;
    }

    /** Whether the window is a main container: a "Container Desktop" that holds a main window configuration. */
    public static boolean isMainContainer(WindowConfiguration wc) {
        return ChartUtils.areEqual("Container Desktop", wc.getName()) && MainWinHelper.getMainWinConfiguration(wc) != null;
    }

    /**
     * Removes every "Container Desktop" configuration. It then clears container markers that start
     * with "m_" on the remaining windows, so no window still points at a removed container.
     */
    public static void removeContainerDesktops(WindowsSettings ws) {
        for (Iterator<WindowConfiguration> it = ws.getConfigurationsNamed("Container Desktop").iterator(); it.hasNext(); ) {
            ws.removeConfiguration(it.next());
        }
        for (Iterator<WindowConfiguration> it = ws.getConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration config = it.next();
            String s = config.getContainerMarker();
            if (s != null && s.startsWith("m_")) {
                config.setContainerMarker(null);
            }
        }
    }

    /**
     * Rebuilds the anchor and container state from the application's current settings. It does
     * this only while main-window tabs are enabled in the client flags.
     */
    public static void refreshContainerDesktop() {
        WindowsSettings ws = getClientInstance().getWindowsSettings();
        if (ClientFlags.isMainWinTabsEnabled()) {
            setupAnchorAndDesktop(ws);
        }
    }

    public static boolean isDesktopWindow(WindowConfiguration config) {
        return DesktopWindows.DESKTOP_WINDOW_NAMES.contains(config.getName());
    }

    /**
     * Works in two phases. The labelled block rebuilds the anchor window above the primary
     * container's tabs. Breaking out of it skips straight to the second phase, which checks the
     * AOM container.
     */
    private static void setupAnchorAndDesktop(WindowsSettings ws) {
        boolean isprimary = getClientInstance().getTradingState().allowsTradingAction();
        // In trading mode the primary container is MOSAIC; otherwise it is VIEW_ONLY.
        MainWinType primaryType = isprimary ? MainWinType.MOSAIC : MainWinType.VIEW_ONLY;
        WindowConfiguration desktopWeIcon = DesktopWindows.findContainerForType(ws, primaryType.getDesktop());
        anchorPhase:
        if (desktopWeIcon != null) {
            WindowConfiguration anchorWindow = ws.findConfiguration("Anchor Window");
            // Outside trading mode the "Main Window" stands in for a missing anchor.
            if (!isprimary) {
                if (anchorWindow == null) anchorWindow = ws.findConfiguration("Main Window");
            }
            // An anchor is created only for the MOSAIC (trading) case. Example: insets of 4 at top
            // and 4 at bottom give a height of 4 + 4 + 44 = 52. The width is the container's
            // width.
            if (anchorWindow == null && primaryType == MainWinType.MOSAIC) {
                anchorWindow = ws.createConfiguration("Anchor Window", ANCHOR_ONEICON_SLOT.getName());
                anchorWindow.setHidden(true);
                anchorWindow.setRestore(true);
                // Frame insets plus a fixed bar height.
                Insets borderInsets = LayoutConfig.DEFAULT.getInsets();
                int anchorHeight = borderInsets.top + borderInsets.bottom + 44;
                anchorWindow.setHeight(anchorHeight);
                anchorWindow.setWidth(desktopWeIcon.getWidth());
            }
            if (anchorWindow == null) break anchorPhase;
            anchorWindow.setHidden(!isprimary);

            // The tab code stays null when the primary entry is the default desktop, the same rule
            // as in updateMainWinBladeTabs.
            ContainerTabsConfiguration containerTabs = DesktopWindows.getContainerTabsConfiguration(desktopWeIcon);
            DesktopConfiguration candidateIconEntry = containerTabs.getDesktop(primaryType.getDesktop());
            String weGroupKey = DesktopWindows.getDesktopGroupKey(desktopWeIcon);
            String tabGroupCode = null;
            if (containerTabs.getDefaultDesktop() != candidateIconEntry) {
                tabGroupCode = candidateIconEntry.getTabCode();
            }
            Collection<WindowConfiguration> bandedWindows = WindowUtils.getGroupWindows(ws, weGroupKey, tabGroupCode);

            // Every group window, the anchor included, is marked to restore. The anchor is then
            // dropped so the union below covers only the tab windows it is placed against.
            for (WindowConfiguration bandedWindow : bandedWindows) bandedWindow.setRestore(true);
            bandedWindows.remove(anchorWindow);
            Rectangle rcTab;

            for (WindowConfiguration bandedWindow : bandedWindows) {
                String s = bandedWindow.getDesktopTabName();
                if (ChartUtils.isNotBlank(s)) {
                    bandedWindow.setTabTitle(s);
                }
            }
            rcTab = WindowUtils.unionBounds(bandedWindows);

            // The anchor height is saved before copyFrom, which copies the container's geometry
            // over it. The height is restored after the copy.
            int tabHeightDecorations = anchorWindow.getHeight();
            anchorWindow.copyFrom(desktopWeIcon);
            anchorWindow.setRestore(true);

            anchorWindow.setIconified(false);
            anchorWindow.setDecorated(false);
            anchorWindow.setHidden(true);

            // Places the anchor directly above the tab windows. Example: a union of (10, 100, 900,
            // 500) with a height of 52 puts the anchor at x 10, y 48, width 900. With no tab
            // windows the copied container position is kept.
            if (rcTab != null) {
                anchorWindow.setX(rcTab.x);
                anchorWindow.setY(rcTab.y - tabHeightDecorations);
                anchorWindow.setWidth(rcTab.width);
            }
            anchorWindow.setHeight(tabHeightDecorations);
            anchorWindow.removeAttribute("AdjustIbis");
            anchorWindow.removeAttribute("AdjustIbisX");

            // The search component group comes from the primary desktop entry, or from the default
            // desktop when there is no entry.
            ContractSearchConfiguration config = ContractSearchConfiguration.getOrCreate(anchorWindow);
            if (config != null) {
                config.setSearchComponentGroup(candidateIconEntry == null ? containerTabs.getDefaultDesktop().getGroup() :
                        candidateIconEntry.getGroup());
            }
        }
        // Second phase: runs whether or not the anchor phase completed. Desktop presence is
        // refreshed on both branches.
        desktopWeIcon = DesktopWindows.findContainerForType(ws, DesktopType.AOM);

        if (desktopWeIcon == null) {
            DesktopWindows.refreshDesktopPresence(ws);
        } else {
            ContainerTabsConfiguration containerTabs = DesktopWindows.getContainerTabsConfiguration(desktopWeIcon);
            DesktopConfiguration candidateIconEntry = containerTabs.getDesktop(DesktopType.AOM);
            String weGroupKey = DesktopWindows.getDesktopGroupKey(desktopWeIcon);
            String tabGroupCode = null;
            if (containerTabs.getDefaultDesktop() != candidateIconEntry) {
                tabGroupCode = candidateIconEntry.getTabCode();
            }
            Collection<WindowConfiguration> bandedWindows = WindowUtils.getGroupWindows(ws, weGroupKey, tabGroupCode);
            // When the AOM container holds only the main window's blade tab, a new "Main Window"
            // is built from it. It takes the container's geometry, the tab's content and content
            // width, and the desktop entry's group. The tab pane and split configurations move
            // from the tab to the new window.
            if (bandedWindows.size() == 1) {
                WindowConfiguration mainWindowTab = bandedWindows.iterator().next(); // The only one.
                BladeTabsConfiguration tabConfig = BladeTabsHelper.getBladeTabsConfiguration(mainWindowTab);
                if (tabConfig != null && tabConfig.getType() == BladeTabsType.MAINWIN) {
                    // Only the main window tab is left: move it into a separate main window.
                    WindowConfiguration tabHost = ws.createConfiguration("Main Window", MAINWIN_ONEICON_SLOT.getName());
                    tabHost.copyFrom(desktopWeIcon);
                    tabHost.setHidden(true);
                    mainWindowTab.setHidden(false);
                    tabHost.copyContentFrom(mainWindowTab);
                    tabHost.setWidth(mainWindowTab.getContentWidth());
                    tabHost.setGroup(candidateIconEntry == null ? containerTabs.getDefaultDesktop().getGroup() :
                            candidateIconEntry.getGroup());
                    tabHost.moveExtendedConfigurations(mainWindowTab, TabPaneConfiguration.class, SplitConfiguration.class);
                }
            }
            DesktopWindows.refreshDesktopPresence(ws);
        }
    }

    /**
     * Returns the windows whose tags match the container's internal-frame entries. The tag is the
     * entry key with the tab suffix stripped. Keys with no matching window are skipped. The hash
     * set keeps a window once even if two keys resolve to it. A null container or a null extended
     * map gives WindowUtils.EMPTY.
     */
    public static Collection<WindowConfiguration> collectChildWindows(WindowConfiguration desktopWeIcon,
                                                                      WindowsSettings ws, boolean desktopOnly) {
        if (desktopWeIcon == null) return WindowUtils.EMPTY;
        ExtendedConfigurationMap attrs = desktopWeIcon.getExtendedConfigurations();
        if (attrs == null) return WindowUtils.EMPTY;
        Collection<WindowConfiguration> set = new HashSet<WindowConfiguration>();
        for (Map.Entry<String, ExtendedConfiguration> entry : desktopWeIcon.getExtendedConfigurations().entrySet()) {
            if (!(entry.getValue() instanceof InternalFrameConfiguration)) continue;
            // With desktopOnly set, keys ending in "_TAB" are skipped.
            if (desktopOnly && String.valueOf(entry.getKey()).endsWith("_TAB")) continue;
            String tabtag = DesktopWindows.stripTabSuffix(entry.getKey());
            WindowConfiguration wc = ws.findConfigurationByTag(tabtag);
            if (wc != null) set.add(wc);
        }

        return set;
    }

    /**
     * Every window is scaled. For desktop windows the stored internal frames, each container-tab
     * desktop and the desktop configuration are scaled as well, so the child frames keep their
     * positions relative to the scaled window.
     */
    public static void scaleWindowConfiguration(WindowConfiguration windowConfiguration, ScaleFactor factor) {
        windowConfiguration.scale(factor);

        if (isDesktopWindow(windowConfiguration)) {
            ExtendedConfigurationMap configMap = windowConfiguration.getExtendedConfigurations();
            if (configMap != null) {
                for (Map.Entry<String, ExtendedConfiguration> entry : windowConfiguration.getExtendedConfigurations().entrySet()) {
                    if (entry.getValue() instanceof InternalFrameConfiguration) {
                        ((InternalFrameConfiguration) entry.getValue()).scale(factor);
                    }
                }

                ContainerTabsConfiguration conTabsConfig = DesktopWindows.getContainerTabsConfiguration(windowConfiguration);

                if (conTabsConfig != null) {
                    for (DesktopConfiguration config : conTabsConfig.getDesktops()) {
                        config.scale(factor);
                    }
                }
                DesktopConfiguration deskConfig = DesktopWindows.getDesktopConfiguration(windowConfiguration);

                if (deskConfig != null) {
                    deskConfig.scale(factor);
                }
            }
        }
    }

    /**
     * Builds one container desktop from the anchor and the optional desktop window. It makes every
     * other top-level window a child frame of that container and sizes the desktop to fit those
     * frames. In trading mode it uses the anchor slot and MOSAIC types; otherwise it uses the
     * main-window slot and VIEW_ONLY types.
     */
    private static void upgradeAnchorWindow(WindowConfiguration anchorWindow, WindowConfiguration desktopWindow,
                                            WindowsSettings ws) {
        boolean tradingMode = getClientInstance().getTradingState().allowsTradingAction();

        final String uniquename = tradingMode ? ANCHOR_ONEICON_SLOT.getName() :
                MAINWIN_ONEICON_SLOT.getName();
        final MainWinType primaryType = tradingMode ? MainWinType.MOSAIC : MainWinType.VIEW_ONLY;
        final ToolbarType toolbarType = primaryType.getToolbar();
        final MenubarType menuType = primaryType.getMenubar();
        final DesktopType desktopType = primaryType.getDesktop();

        ChartUtils.logInfo("Mainwintabs: upgrading anchor anchor=" + anchorWindow + ", desktop=" + desktopWindow);
        WindowConfiguration weIconWin = ws.createConfiguration("Container Desktop", uniquename);
        weIconWin.setHidden(true);
        // The old desktop window is removed from the settings here but is still read below, for
        // geometry and for the frame bounds it stored.
        if (desktopWindow != null) {
            ws.removeConfiguration(desktopWindow);
        }
        MainWinConfiguration mainConf = MainWinHelper.getMainWinConfiguration(weIconWin);
        if (mainConf == null) {
            mainConf = new MainWinConfiguration(primaryType);
            MainWinHelper.setMainWinConfiguration(weIconWin, mainConf);
        }
        if (desktopWindow != null) {
            weIconWin.copyFrom(desktopWindow);
        } else {
            weIconWin.copyFrom(anchorWindow);
        }
        // The anchor's group is kept if valid; otherwise the default Mosaic group is used.
        WindowGroup mainGroup = anchorWindow.getGroup();
        mainGroup = WindowGroup.isValid(mainGroup) ? anchorWindow.getGroup() : WindowGroup.DEFAULT_MOSAIC_GROUP;
        weIconWin.setGroup(mainGroup);
        weIconWin.setRestore(false);
        weIconWin.setDecorated(mainConf.getType().isDecorated());

        weIconWin.putExtendedConfiguration("DESK_SELECTED_TAB", MainFrameView.createTabPane(0));

        // Each top-level window except the anchor becomes a child. A child reuses the
        // internal-frame bounds the old desktop stored for it, or takes new bounds from its own
        // window. It is then marked with the container's group key and stored under its tab key.
        Collection<WindowConfiguration> descendants = WindowUtils.getTopLevelWindows(ws);
        descendants.remove(anchorWindow);
        String compattabs = DesktopWindows.getDesktopGroupKey(weIconWin);
        List<InternalFrameConfiguration> ifcList = new ArrayList<InternalFrameConfiguration>();
        for (WindowConfiguration childDesktopWc : descendants) {
            InternalFrameConfiguration ifc = null;
            if (desktopWindow != null) {
                ExtendedConfiguration stored = desktopWindow.getExtendedConfiguration(
                        DesktopWindows.buildTabKey(childDesktopWc, null, false));
                ifc = stored instanceof InternalFrameConfiguration ? (InternalFrameConfiguration) stored : null;
            }
            if (ifc == null) {
                ifc = new InternalFrameConfiguration();
                ifc.initFrom(childDesktopWc);
            }
            ifcList.add(ifc);
            childDesktopWc.setContainerMarker(compattabs);
            weIconWin.putExtendedConfiguration(DesktopWindows.getTabKey(childDesktopWc), ifc);
        }
        Rectangle modelBounds;

        // The reference point is the anchor's bounds, or the anchor's stored frame inside the old
        // desktop when that desktop has a desktop configuration.
        modelBounds = anchorWindow.getBounds();

        if (desktopWindow != null && DesktopWindows.getDesktopConfiguration(desktopWindow) != null) {
            ExtendedConfiguration stored = desktopWindow.getExtendedConfiguration(
                    DesktopWindows.buildTabKey(anchorWindow, null, false));
            if (stored instanceof InternalFrameConfiguration) {
                modelBounds = ((InternalFrameConfiguration) stored).getBounds();
            }
        }

        Rectangle oldBounds = WindowUtils.unionBounds(ifcList);
        // The origin starts at the reference's left edge and bottom edge, then moves to the
        // children's top-left corner if that is smaller. Example: an anchor at (100, 50) with
        // height 40 gives (100, 90). A children union at (120, 80) lowers it to (100, 80).
        int xmin = modelBounds.x, ymin = modelBounds.y + modelBounds.height;
        if (oldBounds != null) {
            if (xmin > oldBounds.x) xmin = oldBounds.x;
            if (oldBounds != null && ymin > oldBounds.y) ymin = oldBounds.y;
        }
        // Shift the child frames to the computed origin.
        for (WindowConfiguration child : descendants) {

            InternalFrameConfiguration ifc = (InternalFrameConfiguration) weIconWin.getExtendedConfiguration(
                    DesktopWindows.buildTabKey(child, null, true));

            modelBounds = ifc.getBounds();
            modelBounds.x -= xmin;
            modelBounds.y -= ymin;

            if (modelBounds.x < 0)
                modelBounds.x = 0;
            if (modelBounds.y < 0)
                modelBounds.y = 0;

            ifc.setBounds(modelBounds);
            child.setBounds(modelBounds);
            ifcList.add(ifc);
        }
        // If there are no frames, the size falls back to the old desktop configuration, then to
        // the anchor's size.
        oldBounds = WindowUtils.unionBounds(ifcList);
        if (oldBounds == null) {
            if (desktopWindow != null) {
                DesktopConfiguration desktopConfig = DesktopWindows.getDesktopConfiguration(desktopWindow);
                if (desktopConfig != null) oldBounds = new Rectangle(desktopConfig.getWidth(), desktopConfig.getHeight());
            }
            if (oldBounds == null) oldBounds = new Rectangle(anchorWindow.getWidth(), anchorWindow.getHeight());
        }
        // The desktop size is the right and bottom extent of the frames. Example: a union of (0,
        // 0, 800, 600) gives 800 by 600. The last two flags are true only when no desktop window
        // existed.
        DesktopConfiguration desktopConfiguration = DesktopWindows.getDesktopConfiguration(weIconWin);
        boolean noDesktopWindow = desktopWindow == null;
        if (desktopConfiguration != null) {
            DesktopWindows.applyDesktopSettings(weIconWin, desktopConfiguration, toolbarType, menuType, desktopType,
                    oldBounds.x+oldBounds.width, oldBounds.y+oldBounds.height, noDesktopWindow, noDesktopWindow);
        } else {
            desktopConfiguration = DesktopWindows.createDesktopConfiguration(weIconWin, toolbarType, menuType, desktopType,
                    oldBounds.x+oldBounds.width, oldBounds.y+oldBounds.height, noDesktopWindow, noDesktopWindow);
        }
        // The desktop group comes from the anchor's contract search configuration, or is the
        // default Mosaic group when none can be had.
        ContractSearchConfiguration config = ContractSearchConfiguration.getOrCreate(anchorWindow);
        desktopConfiguration.setGroup(config == null ? WindowGroup.DEFAULT_MOSAIC_GROUP :
                config.getSearchComponentGroup());

        desktopConfiguration.setKindCode(primaryType.getDesktop().getCode());

        // Maximized frames are given the frames' union as their maximized bounds.
        for (InternalFrameConfiguration ifc : ifcList) {
            if (ifc.isMaximized()) {
                ifc.setMaximizedBounds(oldBounds);
            }
        }
    }

    /**
     * Runs only when tabs are enabled and in trading mode. A "Main Window" counts as running when
     * it has a linked id. Each running one gets a copy added under the main-frame template's name
     * and slot. The window itself is added again, reset and shown.
     */
    private static void setActiveMainWindow(WindowsSettings ws) {
        if (!ClientFlags.isMainWinTabsEnabled() || !getClientInstance().getTradingState().allowsTradingAction()) return;
        WindowConfiguration winConfig = null;
        Collection<WindowConfiguration> items = new ArrayList<WindowConfiguration>();
        for (Iterator<WindowConfiguration> it = ws.namedConfigurationIterator("Main Window"); it.hasNext(); ) {
            winConfig = it.next();
            boolean running = ChartUtils.isNotEmpty(winConfig.getLinkedId());
            if (running) items.add(winConfig);
        }
        Iterator<WindowConfiguration> it = items.iterator();
        // The size check only guards against an empty list. The loop ends through the break once
        // the iterator has no more elements.
        while (items.size() > 0) {
            if (it.hasNext()) {
                winConfig = it.next();
                WindowConfiguration desktopConfiguration = ws.getTemplateConfiguration(TabConstants.MAIN_FRAME,
                        "MainFrame");
                ws.addConfigurationAs(winConfig.copy(), desktopConfiguration.getName(), desktopConfiguration.getSlot());
                ws.addConfiguration(winConfig);
                winConfig.reset();
                winConfig.setHidden(false);
            } else break;
        }
    }

    /**
     * Outside trading mode this does nothing. Otherwise a renamed copy of the main window becomes
     * a tab inside a new hidden AOM container, and the original configuration is reset.
     */
    private static void downgradeMainWin(WindowConfiguration weIconWin, WindowsSettings ws) {
        boolean tradingMode = getClientInstance().getTradingState().allowsTradingAction();
        if (!tradingMode) return;

        ChartUtils.logInfo("Mainwintabs: upgrading mainwin " + weIconWin);

        WindowConfiguration exampleWindow = ws.getTemplateConfiguration(TabConstants.MAIN_FRAME,
                "MainFrame");
        WindowConfiguration newWinConfiguration = weIconWin.copy();
        newWinConfiguration.setName(exampleWindow.getName());
        newWinConfiguration.setSlot(exampleWindow.getSlot());
        ws.addConfiguration(newWinConfiguration);
        weIconWin.reset();

        WindowConfiguration containerWin = ws.createConfiguration("Container Desktop", MAINWIN_ONEICON_SLOT.getName());
        containerWin.setHidden(true);
        containerWin.copyFrom(newWinConfiguration);
        containerWin.setRestore(false);
        MainWinConfiguration mainConf = MainWinHelper.getMainWinConfiguration(containerWin);
        if (mainConf == null) MainWinHelper.setMainWinConfiguration(containerWin, new MainWinConfiguration(MainWinType.AOM));
        containerWin.putExtendedConfiguration("DESK_SELECTED_TAB", MainFrameView.createTabPane(0));
        // The MAINWIN blade-tab type is what updateMainWinBladeTabs and setupAnchorAndDesktop
        // check for to find a container holding only this tab.
        BladeTabsHelper.setBladeTabsConfiguration(newWinConfiguration, new BladeTabsConfiguration(BladeTabsType.MAINWIN));
        containerWin.setDecorated(MainWinType.AOM.isDecorated());
        String compattabs = DesktopWindows.getDesktopGroupKey(containerWin);
        InternalFrameConfiguration ifc = new InternalFrameConfiguration();
        // The tab's frame sits at the container's origin with the window's own size. The desktop
        // is sized to the same width and height.
        Rectangle rc = newWinConfiguration.getBounds();
        rc.x = 0;
        rc.y = 0;
        ifc.setBounds(rc);
        newWinConfiguration.setContainerMarker(compattabs);
        containerWin.putExtendedConfiguration(DesktopWindows.getTabKey(newWinConfiguration), ifc);

        DesktopConfiguration desktopConfiguration = DesktopWindows.getDesktopConfiguration(containerWin);
        if (desktopConfiguration != null) {
            DesktopWindows.applyDesktopSettings(containerWin, desktopConfiguration,
                    ToolbarType.AOM, MenubarType.AOM, DesktopType.AOM,
                    rc.width, rc.height,
                    false, false);
            desktopConfiguration.setGroup(newWinConfiguration.getGroup());
            desktopConfiguration.setKindCode(MainWinType.AOM.getDesktop().getCode());
        } else {
            desktopConfiguration = DesktopWindows.createDesktopConfiguration(containerWin,
                    ToolbarType.AOM, MenubarType.AOM, DesktopType.AOM,
                    rc.width, rc.height,
                    false, false);

            desktopConfiguration.setGroup(newWinConfiguration.getGroup());
            desktopConfiguration.setKindCode(MainWinType.AOM.getDesktop().getCode());
        }

        DesktopWindows.refreshDesktopTabs(containerWin);
    }

    /**
     * Without trading and with no anchor, the main window becomes the anchor and is not
     * downgraded. The main window is wrapped first, so its new configurations are already in the
     * settings when the anchor upgrade gathers top-level windows. If no anchor is left after that,
     * nothing else happens.
     */
    private static void upgradeWindowLayout(WindowsSettings ws) {
        WindowConfiguration anchor = ws.findConfiguration("Anchor Window");
        WindowConfiguration mainWin = ws.findConfiguration("Main Window");
        WindowConfiguration desktop = ws.findConfiguration("Desktop Window");
        boolean isprimary = getClientInstance().getTradingState().allowsTradingAction();

        ChartUtils.logInfo("Mainwintabs: doing upgrade: anchor = "+anchor+" mainWin = "+mainWin+" desktop = "+desktop+" tradingMode = "+isprimary);

        // Without trading, the main window takes the place of a missing anchor.
        if (!isprimary) {
            if (anchor == null) {
                anchor = mainWin;
                mainWin = null;
            }
        }

        if (mainWin != null) {
            downgradeMainWin(mainWin, ws);
        }
        if (anchor == null) return;

        upgradeAnchorWindow(anchor, desktop, ws);
    }

    /**
     * @return true if no child window of the session's container is docked
     */
    public static boolean isFloatingLayout(ClientSession cs) {
        boolean b = true;
        Collection<WindowConfiguration> wcs = collectChildWindows(cs.getContainerConfiguration(),
                AppContext.getInstance().getWindowsSettings(), false);
        for (WindowConfiguration window : wcs) {
            if (window.isDocked()) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Traces the z-order, then the anchor, main and desktop windows, every container desktop and
     * every container window. All other configurations come last, each identified by its tab key.
     */
    public static void logZOrder(WindowsSettings ws) {
        ChartUtils.logTrace("ZOrder -> " + ws.getZOrder());
        WindowConfiguration anchor = ws.findConfiguration("Anchor Window");
        WindowConfiguration mainWin = ws.findConfiguration("Main Window");
        WindowConfiguration desktop = ws.findConfiguration("Desktop Window");
        if (anchor != null) {
            ChartUtils.logTrace("Anchor window " + DesktopWindows.getDesktopGroupKey(anchor) + " restore = " + anchor.isRestore());
            logWindowConfiguration(anchor);
        }
        if (mainWin != null) {
            ChartUtils.logTrace("Main window " + DesktopWindows.getDesktopGroupKey(mainWin) + " restore = " + mainWin.isRestore());
            logWindowConfiguration(mainWin);
        }
        if (desktop != null) {
            ChartUtils.logTrace("Desktop window " + DesktopWindows.getDesktopGroupKey(desktop) + " restore = " + desktop.isRestore());
            logWindowConfiguration(desktop);
        }
        ChartUtils.logTrace("Desktop main window configurations");
        Iterator<WindowConfiguration> itx = ws.namedConfigurationIterator("Container Desktop");
        WindowConfiguration containerDesktop = null;
        while (itx.hasNext()) {
            containerDesktop = itx.next();
            if (containerDesktop != null) {
                ChartUtils.logTrace("Desktop main window " + DesktopWindows.getDesktopGroupKey(containerDesktop) + " restore = " + containerDesktop.isRestore());
                logWindowConfiguration(containerDesktop);
            }
        }
        ChartUtils.logTrace("Container window configurations");
        itx = ws.namedConfigurationIterator("Container Window");
        WindowConfiguration containerWindow = null;
        while (itx.hasNext()) {
            containerWindow = itx.next();
            if (containerWindow != null) {
                ChartUtils.logTrace("Container window " + DesktopWindows.getDesktopGroupKey(containerWindow) + " restore = " + containerWindow.isRestore());
                logWindowConfiguration(containerWindow);
            }
        }
        ChartUtils.logTrace("General window configurations");
        itx = ws.configurationIterator();
        WindowConfiguration wc = null;
        while (itx.hasNext()) {
            wc = itx.next();
            if (ChartUtils.areEqual(wc.getName(), "Anchor Window")) continue;
            if (ChartUtils.areEqual(wc.getName(), "Main Window")) continue;
            if (ChartUtils.areEqual(wc.getName(), "Desktop Window")) continue;
            if (ChartUtils.areEqual(wc.getName(), "Container Desktop")) continue;
            if (ChartUtils.areEqual(wc.getName(), "Container Window")) continue;
            ChartUtils.logTrace("Ext frame " + DesktopWindows.getTabKey(wc));
            logWindowConfiguration(wc);
        }
    }

    /**
     * Dumps a window's bounds, container fields, internal frames, blade tabs, container-tabs or
     * desktop configuration and its contents, between start and end markers. A container-tabs
     * configuration is logged in place of the desktop configuration.
     */
    public static void logWindowConfiguration(WindowConfiguration wc) {
        ChartUtils.logTrace("*********** START ************");
        if (DesktopWindows.isContainerConfiguration(wc)) ChartUtils.logTrace("Log for container configuration");
        ChartUtils.logTrace("Bounds: " + wc.getBounds());
        ChartUtils.logTrace("Container marker: " + wc.getContainerMarker());
        ChartUtils.logTrace("Container title: " + wc.getContainerTitle());
        ChartUtils.logTrace("Desktop tab name: "+wc.getDesktopTabName());
        ChartUtils.logTrace("Snapped: " + wc.isSnapped());
        ChartUtils.logTrace("Restore: " + wc.isRestore());
        ChartUtils.logTrace("Internal frame configurations:");
        ExtendedConfigurationMap configMap = wc.getExtendedConfigurations();
        for (Map.Entry<String, ExtendedConfiguration> entry : configMap.entrySet()) {
            if (!(entry.getValue() instanceof InternalFrameConfiguration)) continue;
            InternalFrameConfiguration ifc = (InternalFrameConfiguration) entry.getValue();
            ChartUtils.logTrace(entry.getKey() + ": " + ifc.getBounds());
        }
        ChartUtils.logTrace("Blade tab configuration:");
        for (Map.Entry<String, ExtendedConfiguration> entry : configMap.entrySet()) {
            if (!(entry.getValue() instanceof BladeTabsConfiguration)) continue;
            BladeTabsConfiguration btc = (BladeTabsConfiguration) entry.getValue();
            ChartUtils.logTrace(entry.getKey() + ": " + btc.toString());
        }
        ContainerTabsConfiguration ctc = DesktopWindows.getContainerTabsConfiguration(wc);
        if (ctc != null) {
            ChartUtils.logTrace("Container-tabs configuration : " + ctc.toString());
            ChartUtils.logTrace("Contents:");
        } else {
            DesktopConfiguration dcc = DesktopWindows.getDesktopConfiguration(wc);
            if (dcc != null) {
                ChartUtils.logTrace("Desktop configuration : "+dcc.toString());
            }
            ChartUtils.logTrace("Contents:");
        }

        ListOfContents z = wc.getContents();
        if (z != null) {
            ChartUtils.logTrace(z.size() + ": " + z.toString());
        }
        ChartUtils.logTrace("*********** END ************");
    }

}
