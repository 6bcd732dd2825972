/*
 * Keeps the list of main client windows, picks the active one, and builds window configurations in
 * "Container Desktop" slots. showDesktop loads recorded charts, registers the restore factories
 * for each window type, then configures the main window. attachWindow either reuses a main window
 * that mainWin() created lazily before any was attached, or creates a new ClientSession; either
 * way it lists and opens the window, then re-picks the active one. The active window is the one
 * holding the AOM desktop, or else the first listed. It is re-picked after each add and when the
 * active window is removed.
 */
package feature.mainwin;

import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;
import feature.desktop.DesktopWindows;
import feature.desktop.GroupWindowType;
import feature.desktop.sidecar.SidecarContainerFactory;
import feature.search.recorder.PrefetchRecorder;
import feature.tabs.TabStack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.AppContext;
import jclient.ClientSession;
import jclient.MainFrame;
import jclient.page.ClientFlags;

import belvalio.WindowConfiguration;

import jutils.ChartUtils;

import jxmlable.XmlParser;

import trader.common.SlotAllocator;
import trader.common.SlotKey;
import trader.common.factory.ClientWindowFactory;
import trader.common.tag.ChainTags;
import trader.workspace.WorkspaceException;
import trader.workspace.predefined.PredefinedWorkspace;

public class TabFrameFactory extends ClientWindowFactory {
    /**
     * Name of the file in the settings directory that loadRecordedCharts parses.
     */
    private static final String chartsFileName = "recCharts.xml";
    /**
     * The same value that createLazyWindow uses as the slot id of the lazily created main window.
     */
    public static final int DEFAULT_TAB_ID = -99;
    /**
     * Passed to the SlotAllocator that the factory is built with; newConfiguration draws free
     * slots from that allocator.
     */
    public static final int THREAD_COUNT = 40;
    /**
     * Every attached window, in attach order; pickActiveWindow falls back to the first entry.
     */
    private List<ClientSession> windows;
    /**
     * Cached result of pickActiveWindow. It is null before first use and after destroyAllWindows,
     * and getActiveWindow fills it on demand.
     */
    private ClientSession activeWindow;
    private StatusTimer layout;
    private ToolbarManager options;
    /**
     * Main window made by getActiveWindow when no window was attached yet. It is not in windows
     * until attachWindow takes it over, applies a configuration and clears this field.
     */
    private ClientSession lazyWindow;

    /**
     * Counts attached windows only; a lazy main window not yet attached is not included.
     */
    public int windowCount() {
        return this.windows.size();
    }

    public StatusTimer getLayout() {
        return this.layout;
    }

    public ToolbarManager getOptions() {
        return this.options;
    }

    public TabFrameFactory() {
        super(new SlotAllocator(THREAD_COUNT));
        this.windows = new ArrayList();
        this.layout = new StatusTimer();
        this.options = new ToolbarManager();
    }

    @Override
    public void onDisplayChange(boolean changed) {
    }

    @Override
    public String getDesktopName() {
        return "Container Desktop";
    }

    /**
     * Recorded charts are always loaded first and the window list is always refreshed at the end.
     * With checkMode 0, each restorable window type is registered with its factory before
     * configureMainWin runs.
     */
    public void showDesktop() {
        int checkMode = ToolbarType.checkMode;
        loadRecordedCharts();
        AppContext appContext = getAppContext();
        if (checkMode == 0) {
            if (appContext.getSettings().hasDesktopLayout()) {
                appContext = getAppContext();
                if (checkMode != 0) {
                    appContext.getWindowList().refresh();
                    return;
                }

                if (!appContext.getSettings().getLayoutSettings().isLayoutFixed()) {
                    boolean allowed = ClientFlags.pagesEnabled();
                    if (checkMode == 0 && allowed) {
                        allowed = MainWindowHelper.isFeatureEnabled();
                    }
                }
            }

            // Both the container desktop and group windows are restored through a
            // ContainerDesktopFactory bound to this factory.
            registerDesktop("Container Desktop", new ContainerDesktopFactory(this));
            registerDesktop(GroupWindowType.TYPE_NAME, new ContainerDesktopFactory(this));
            registerDesktop(SidecarContainerFactory.TITLE, new SidecarContainerFactory(appContext));
            registerDesktop(trader.common.tag.Tags.VOLATILITY_LAB.getText(), appContext.getVolatilityLab().getFeature());
            registerDesktop(feature.optionchain.ui.OptionChainTabManager.TAB_NAME, appContext.getFeatures().getOptionChainFeature().getTabs().getRestorer());
            registerDesktop(trader.permticket.PersistentOrderTicketManager.TITLE, trader.permticket.PersistentOrderTicketManager.getInstance().getRestorer());
            registerDesktop(belvalio.ComplexFlavor.COMPLEX_SCANNER.windowName(), belvalio.ComplexFlavor.COMPLEX_SCANNER.windowFactory()::restore);
            registerDesktop(feature.rss.newswire.NewswireUtils.WINDOW_TYPE, feature.rss.newswire.NewswireUtils::restore);
            registerDesktop(jbook.DeepBookWindow.WINDOW_TYPE, jbook.DeepBookWindow::restore);
            // Comes after the registrations. With checkMode 0 it only acts when mainWin() has
            // already created a lazy window.
            this.configureMainWin();
            DesktopWindows.refreshDesktopPresence(getAppContext().getWorkspace());
            appContext = getAppContext();
        }

        appContext.getWindowList().refresh();
    }

    /**
     * May create the lazy main window when none is attached yet; see getActiveWindow.
     */
    public MainFrame mainWin() {
        return this.getActiveWindow();
    }

    public MainFrame mainWinRefreshed() {
        // Takes the active window first, which may create the lazy window. The configureMainWin
        // call that follows then finds it and attaches it with a configuration.
        MainFrame window = this.getActiveWindow();
        this.configureMainWin();
        return window;
    }

    /**
     * With checkMode 0, returns at once unless a lazy window is waiting. Otherwise it takes the
     * current slot's container configuration and stores a main window type chosen by trading
     * permission. It then titles the configuration, places it when the workspace holds no bounds,
     * and attaches the window.
     */
    private void configureMainWin() {
        TabFrameFactory self = this;
        if (ToolbarType.checkMode == 0) {
            if (self.lazyWindow == null) {
                return;
            }

            self = this.getAppContext().getFactories().getTabFrameFactory();
        }

        SlotKey slotKey = self.currentSlot();
        WindowConfiguration configuration = this.getAppContext().getWorkspace().getConfiguration("Container Desktop", slotKey.getId());
        // Sessions allowed to trade get AOM and others get VIEW_ONLY; createLazyWindow follows the
        // same rule.
        MainWinType type = this.getAppContext().getSession().getPermissions().allowsTradingAction() ? MainWinType.AOM : MainWinType.VIEW_ONLY;
        MainWinHelper.setMainWinConfiguration(configuration, new MainWinConfiguration(type));
        configuration.setTitle(type.getLabel());
        // Runs before attachWindow applies the configuration, so bounds set here are the ones the
        // window receives.
        boolean placed = placeMainWindow(configuration);
        this.attachWindow(this.getAppContext(), configuration, slotKey);
        // The default watchlist is loaded only for a window that had no saved bounds, not for one
        // restored from the workspace.
        if (placed) {
            PredefinedWorkspace.loadDefaultWatchlist(configuration);
        }
    }

    /**
     * A main window that the workspace holds no bounds for is laid out as the main window of the
     * predefined workspace that PredefinedWorkspace.choose picks, fitted to the screen. Returns
     * whether it was.
     */
    private static boolean placeMainWindow(WindowConfiguration configuration) {
        if (!configuration.getBounds().isEmpty()) {
            return false;
        }
        try {
            List<WindowConfiguration> windows = PredefinedWorkspace.choose().loadDefaultSettings().getWindows();
            if (!windows.isEmpty()) {
                configuration.setBounds(windows.get(0).getBounds());
                // The predefined bounds are copied in first, then fitted to the current screen.
                DesktopWindows.fitWindowToScreen(configuration);
            }
        } catch (WorkspaceException e) {
            ChartUtils.log("No predefined workspace for the main window - " + e);
        }
        // Returns true even when loading failed or returned no windows, so the caller still loads
        // the default watchlist for a window that had no saved bounds.
        return true;
    }

    /**
     * Destroys and disposes each window, then empties the list, resets the desktop tabs and clears
     * the active window, so the next mainWin() re-picks one or creates a lazy one.
     */
    public void destroyAllWindows(final boolean close) {
        int checkMode = ToolbarType.checkMode;
        // Iterates over a copy, so the loop is not disturbed if the list changes while a window is
        // being destroyed.
        for (ClientSession window : new ArrayList<>(this.windows)) {
            window.destroyWindow(close);
            window.dispose();
            if (checkMode != 0) {
                return;
            }

            if (checkMode != 0) {
                break;
            }
        }

        this.windows.clear();
        this.getAppContext().getDesktopManager().getTabs().reset();
        this.activeWindow = null;
    }

    /**
     * Returns the first window, in attach order, whose desktops contain the given type, or null if
     * none does.
     */
    public ClientSession findWindow(DesktopType tab) {
        for (ClientSession window : this.windows) {
            if (window.getDesktops().find(tab) != null) {
                return window;
            }
        }

        return null;
    }

    public void forEachWindow(WindowVisitor visitor) {
        for (ClientSession window : this.windows) {
            visitor.visit(window);
        }
    }

    /**
     * With checkMode 0, a removed active window is replaced through pickActiveWindow, which gives
     * null once the list is empty. Desktop presence, the prefetch recorder and the window list are
     * then updated.
     */
    public void removeWindow(ClientSession window) {
        this.windows.remove(window);
        if (ToolbarType.checkMode == 0) {
            if (this.activeWindow == window) {
                this.activeWindow = this.pickActiveWindow();
            }

            DesktopWindows.refreshDesktopPresence(getAppContext().getWorkspace());
            PrefetchRecorder.getInstance().windowRemoved(window);
            getAppContext().getWindowList().refresh();
        }
    }

    // Reuses the lazily created main window if there is one, otherwise creates a new window
    private void attachWindow(AppContext appContext, WindowConfiguration configuration, SlotKey slotKey) {
        int checkMode = ToolbarType.checkMode;
        ClientSession session = this.lazyWindow;
        ClientSession window;
        attach:
        {
            create:
            {
                if (checkMode == 0) {
                    if (session == null) {
                        break create;
                    }

                    // The lazy window was built without a configuration, so it receives this one
                    // now. The field is then cleared, so a later call creates a fresh window.
                    this.lazyWindow.applyConfiguration(configuration, slotKey);
                    session = this.lazyWindow;
                }

                window = session;
                this.lazyWindow = null;
                if (checkMode == 0) {
                    break attach;
                }
            }

            // New-window path: the main window type stored in the configuration decides the
            // constructor's last argument, and with none stored the type counts as NONE.
            MainWinConfiguration config = MainWinHelper.getMainWinConfiguration(configuration);
            MainWinConfiguration stored = config;
            MainWinType resolvedType;
            if (checkMode == 0) {
                if (stored == null) {
                    resolvedType = MainWinType.NONE;
                } else {
                    stored = config;
                    resolvedType = stored.getType();
                }
            } else {
                resolvedType = stored.getType();
            }

            MainWinType type = resolvedType;
            // That last argument is true for any type but AOM, and for AOM only when
            // MainWindowHelper.isFeatureEnabled() returns true.
            window = new ClientSession(appContext, slotKey, appContext.getController(), type != MainWinType.AOM || MainWindowHelper.isFeatureEnabled());
            window.applyConfiguration(configuration, slotKey);
        }

        // Both paths end here: the window is listed and opened, then the active window is
        // re-picked.
        this.windows.add(window);
        window.open();
        this.activeWindow = this.pickActiveWindow();
        DesktopWindows.refreshDesktopPresence(this.getAppContext().getWorkspace());
    }

    /** Accessor for attachWindow, for the listeners of this package. */
    static void attachWindow(TabFrameFactory factory, AppContext appContext, WindowConfiguration configuration, SlotKey slotKey) {
        factory.attachWindow(appContext, configuration, slotKey);
    }

    /**
     * Example: if the second of two windows holds the AOM desktop, it is picked; if neither does,
     * the first one is.
     */
    private ClientSession pickActiveWindow() {
        if (this.windows.isEmpty()) {
            return null;
        } else {
            ClientSession mainWindow = this.findWindow(DesktopType.AOM);
            return mainWindow != null ? mainWindow : this.windows.get(0);
        }
    }

    /**
     * Logs a warning when called on the prefetch thread but still carries on. A missing active
     * window is re-picked from the list. With no window attached, a lazy main window is created
     * and becomes active without being added to windows.
     */
    private MainFrame getActiveWindow() {
        if (PrefetchRecorder.getInstance().isPrefetchThread()) {
            ChartUtils.warning("TabFrameFactory.mainWin() should not be called from prefetch thread");
        }

        if (this.activeWindow == null) {
            if (!this.windows.isEmpty()) {
                this.activeWindow = this.pickActiveWindow();
            } else {
                this.activeWindow = this.createLazyWindow();
            }
        }

        return this.activeWindow;
    }

    /**
     * The configuration must already carry a main window configuration, as newConfiguration sets
     * one, because getType is read from it directly. The last constructor argument here is simply
     * type != AOM, without the feature check that attachWindow applies.
     */
    public ClientSession createWindow(WindowConfiguration configuration, SlotKey slotKey, TabStack stack) {
        AppContext appContext = AppContext.getInstance();
        MainWinType type = MainWinHelper.getMainWinConfiguration(configuration).getType();
        ClientSession session = new ClientSession(appContext, slotKey, appContext.getController(), stack, type != MainWinType.AOM);
        session.applyConfiguration(configuration, slotKey);
        // The session joins the tab stack before it is listed and opened.
        stack.attach((DesktopWindow) session);
        this.windows.add(session);
        session.open();
        this.activeWindow = this.pickActiveWindow();
        DesktopWindows.refreshDesktopPresence(this.getAppContext().getWorkspace());
        return session;
    }

    /**
     * Builds the main window for slot -99 with an AOM or VIEW_ONLY type, chosen by trading
     * permission, and keeps it in lazyWindow. Its configuration is applied only later, when
     * attachWindow takes it over.
     */
    private ClientSession createLazyWindow() {
        ChartUtils.log("Lazy creation of the main window in the MainWindowFactory");
        ChartUtils.debug("MainWindowFactory.createMainWindow called from " + ChartUtils.callerTrace());
        AppContext appContext = AppContext.getInstance();
        SlotKey slotKey = new SlotKey(-99);
        WindowConfiguration configuration = appContext.getWorkspace().getConfiguration("Container Desktop", slotKey.getId());
        MainWinType type = this.getAppContext().getSession().getPermissions().allowsTradingAction() ? MainWinType.AOM : MainWinType.VIEW_ONLY;
        MainWinHelper.setMainWinConfiguration(configuration, new MainWinConfiguration(type));
        configuration.setTitle(type.getLabel());
        this.lazyWindow = new ClientSession(appContext, slotKey, appContext.getController(), type != MainWinType.AOM || MainWindowHelper.isFeatureEnabled());
        return this.lazyWindow;
    }

    /**
     * With checkMode 0, skips parsing when any recorded chart is already present, so repeated
     * showDesktop calls do not load the file again.
     */
    public static void loadRecordedCharts() {
        AppContext appContext = AppContext.getInstance();
        if (ToolbarType.checkMode == 0 && appContext.getRecordedCharts().size() != 0) {
            return;
        }

        try {
            String dir = appContext.getSettingsDirectory();
            try (FileInputStream recCharts = new FileInputStream(new File(dir + "recCharts.xml"))) {
                XmlParser.parse(appContext.getRecordedCharts(), recCharts);
            }
        } catch (FileNotFoundException e) {
            // No recorded charts have been saved yet
        } catch (Exception e) {
            // Other read or parse errors are only logged, and the caller carries on.
            ChartUtils.log("Error reading file recCharts.xml - " + e);
        }
    }

    public boolean isReady() {
        // Starts true, so a factory with no windows is always ready. Only StateFlagVisitor can
        // clear it.
        final AtomicBoolean flag = new AtomicBoolean(true);
        // Runs StateFlagVisitor on each window in turn; each visit shares the one flag.
        this.forEachWindow(new StateFlagVisitor(this, flag));
        return flag.get();
    }

    /**
     * Takes the next free slot, reserves it, and returns a new container configuration marked as a
     * new window, with the given type and title. With checkMode 0, a full allocator shows the
     * no-slot error and returns null, so callers must handle null.
     */
    public WindowConfiguration newConfiguration(MainWinType type, String title) {
        int checkMode = ToolbarType.checkMode;
        SlotKey slotKey = this.getSlotAllocator().nextFreeSlot();
        WindowConfiguration configuration = null;
        SlotKey slotKey2 = slotKey;
        if (checkMode == 0) {
            if (slotKey2 == null) {
                ChartUtils.showError(AppContext.getDialogParent(), ChainTags.NO_SLOT_AVAILABLE.getText());
                if (checkMode == 0) {
                    return null;
                }
            }

            slotKey2 = slotKey;
        }

        slotKey2.setReserved(true);
        configuration = new WindowConfiguration("Container Desktop", slotKey.getId());
        MainWinHelper.setMainWinConfiguration(configuration, new MainWinConfiguration(type));
        configuration.setNewWindow(true);
        configuration.setTitle(title);
        configuration.setSlot(slotKey);
        return configuration;
    }
}
