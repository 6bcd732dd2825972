package jclient;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import feature.activityindicator.ActivityIndicatorPanel;
import feature.desktop.DesktopWindowBorder;
import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopHost;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;
import feature.desktop.DockHostWindow;
import feature.desktop.IDesktopWindow;
import feature.desktop.TabbedWindow;
import feature.event.EventSource;
import feature.group.GroupEvent;
import feature.group.GroupedWindow;
import feature.group.GroupListener;
import feature.mainwin.MainWinConfiguration;
import feature.mainwin.MainWinHelper;
import feature.mainwin.MainWinType;
import feature.mainwin.MenubarType;
import feature.mainwin.TabFrameFactory;
import feature.mainwin.ToolbarPanel;
import feature.mainwin.ToolbarType;
import feature.tabs.Tab;
import feature.tabs.TabContainer;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import jclient.action.UiAction;
import jclient.login.LoginController;
import jtoolbar.JtsToolbar;
import jutils.ChartUtils;
import obtator.desktop.DesktopInfo;
import trader.common.SlotKey;
import trader.common.WindowGroupHolder;
import trader.common.WindowDescriptor;
import trader.tab.TabPage;
import veldaren.plaf.BladeRootPaneUI;

public class ClientSession extends MainFrame implements DesktopWindow, GroupedWindow {
    private final List<Object> groupListeners = new CopyOnWriteArrayList<>();
    private ActivityIndicatorPanel activityIndicatorPanel;
    private Charts charts;
    private WindowConfiguration containerConfiguration;
    private DesktopType desktopType;
    private Desktops desktops;
    private DisplayState displayState;
    private LayoutInfo layoutInfo;
    private MouseAdapter mouseAdapter;
    private SessionState sessionState;
    private ToolbarFactory toolbarFactory;
    private ToolbarType toolbarType;
    private ToolbarPanel toolbarPanel;
    private boolean mosaic;
    private boolean open;
    private boolean started;
    private boolean suspended;
    private AppContext appContext;
    private IDesktopWindow.DesktopWindowMode windowMode = IDesktopWindow.DesktopWindowMode.NORMAL;
    private WindowGroup windowGroup;
    private Rectangle savedBounds;
    private boolean activated;
    private boolean hibernating;
    private SlotKey slotKey;
    private LoginController controller;
    private boolean featureEnabled;
    private Object stack;

    /**
     * Hands the keys pressed in the window, that no component of it took, to the application's hotkeys;
     * a key pressed in a panel with hotkeys of its own (in any window) goes to those first.
     */
    private final KeyEventPostProcessor hotkeyDispatcher = new KeyEventPostProcessor() {
        public boolean postProcessKeyEvent(KeyEvent e) {
            if (e.getID() != KeyEvent.KEY_PRESSED || e.isConsumed()) {
                return false;
            }
            pelbetec.HotkeyTarget target = pelbetec.HotkeyAction.findAncestor(pelbetec.HotkeyTarget.class, e.getComponent());
            trader.common.hotkey.HotkeyHandler own = target == null ? null : target.getHotkeyHandler();
            if (own != null && own.getHotkeyMgr() != null && own.getHotkeyMgr().process(e)) {
                return true;
            }
            return SwingUtilities.getWindowAncestor(e.getComponent()) == ClientSession.this
                    && appContext.getHotkeyMgr().process(e);
        }
    };

    public ClientSession(AppContext appContext, SlotKey slotKey, LoginController controller, boolean featureEnabled) {
        this(appContext, slotKey, controller, null, featureEnabled);
    }

    /**
     * A main window of the client in the given slot. The first one made becomes the context's
     * main frame.
     */
    public ClientSession(AppContext appContext, SlotKey slotKey, LoginController controller, Object stack, boolean featureEnabled) {
        this.appContext = appContext;
        this.slotKey = slotKey;
        this.controller = controller;
        this.stack = stack;
        this.featureEnabled = featureEnabled;
        if (slotKey != null) {
            slotKey.setWindow(this);
        }
        appContext.registerMainFrame(this);
    }

    /** Brings the window to the front. */
    public void activate() {
        toFront();
    }

    public void addGroupListener(GroupListener groupListener) {
        if (!groupListeners.contains(groupListener)) {
            groupListeners.add(groupListener);
        }
    }

    /** Takes the window configuration of the slot the window now shows. */
    public void applyConfiguration(WindowConfiguration configuration, SlotKey slotKey) {
        this.containerConfiguration = configuration;
        if (this.slotKey != null && this.slotKey != slotKey) {
            this.slotKey.setWindow(null);
            // The lazily built main window leaves its placeholder slot: its placeholder
            // configuration leaves the workspace, so that no restore opens it as a window of its own.
            if (String.valueOf(TabFrameFactory.DEFAULT_TAB_ID).equals(this.slotKey.getId())) {
                WindowConfiguration placeholder = appContext.getWorkspace().findWindow("Container Desktop", this.slotKey.getId());
                if (placeholder != null && placeholder != configuration) {
                    appContext.getWorkspace().removeWindow(placeholder);
                }
            }
        }
        this.slotKey = slotKey;
        if (slotKey != null) {
            slotKey.setWindow(this);
        }
    }

    /** The window gives its slot free as it goes. */
    @Override
    public void dispose() {
        if (slotKey != null && slotKey.getWindow() == this) {
            slotKey.setWindow(null);
        }
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(hotkeyDispatcher);
        if (activityIndicatorPanel != null) {
            activityIndicatorPanel.destroy();
        }
        super.dispose();
    }

    /** Takes the window down: closed for good, or only hidden to be shown again. */
    public void destroyWindow(boolean close) {
        if (close) {
            dispose();
        } else {
            setVisible(false);
        }
    }

    public ActivityIndicatorPanel getActivityIndicatorPanel() {
        return activityIndicatorPanel;
    }

    public Charts getCharts() {
        if (charts == null) {
            charts = new Charts();
        }
        return charts;
    }

    public WindowConfiguration getContainerConfiguration() {
        return containerConfiguration;
    }

    /** The configuration that holds the window's contract search settings: the window's own. */
    public WindowConfiguration getContractConfig() {
        return containerConfiguration;
    }

    public DesktopType getDesktopType() {
        return desktopType;
    }

    public Desktops getDesktops() {
        if (desktops == null) {
            desktops = new Desktops(this);
        }
        return desktops;
    }

    public DisplayState getDisplayState() {
        if (displayState == null) {
            displayState = new DisplayState();
        }
        return displayState;
    }

    public WindowGroup getGroup() {
        return windowGroup;
    }

    /** Moves the window to the group and tells its group listeners of the change. */
    public void applyGroup(final WindowGroup group) {
        WindowGroup old = windowGroup;
        windowGroup = group;
        GroupEvent event = new GroupEvent() {
            @Override
            public WindowGroup getGroup() {
                return group;
            }
        };
        for (Object listener : groupListeners) {
            ((GroupListener) listener).groupChanged(event, old, group);
        }
    }

    public LayoutInfo getLayoutInfo() {
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo();
        }
        return layoutInfo;
    }

    public MouseAdapter getMouseAdapter() {
        return mouseAdapter;
    }

    public SessionState getSessionState() {
        if (sessionState == null) {
            sessionState = new SessionState();
        }
        return sessionState;
    }

    public ToolbarFactory getToolbarFactory() {
        if (toolbarFactory == null) {
            toolbarFactory = new ToolbarFactory();
        }
        return toolbarFactory;
    }

    public ToolbarType getToolbarType() {
        return toolbarType;
    }

    public boolean isMosaic() {
        return mosaic;
    }

    /** The logon state changed: the window shows it again. */
    public void onHandleLogonUpdate() {
        repaint();
    }

    /**
     * Shows the window with the title and bounds of its configuration; a window with no saved
     * bounds takes its own size, in the middle of the screen.
     */
    public void open() {
        buildShell();
        Rectangle bounds = containerConfiguration == null ? null : containerConfiguration.getBounds();
        if (containerConfiguration != null) {
            setTitle(containerConfiguration.getTitle());
        }
        if (bounds != null && !bounds.isEmpty()) {
            setBounds(bounds);
        } else {
            pack();
            setLocationRelativeTo(null);
        }
        setVisible(true);
        appContext.getWindowWatcher().windowOpened(this);
    }

    /**
     * Builds, once, what the window's main window kind lays out: the menu bar of its menubar kind,
     * and its toolbar, of its toolbar kind's setting, in the toolbar strip along the top.
     */
    private void buildShell() {
        if (toolbarPanel != null) {
            return;
        }
        MainWinConfiguration config = containerConfiguration == null ? null : MainWinHelper.getMainWinConfiguration(containerConfiguration);
        MainWinType type = config == null ? MainWinType.NONE : config.getType();
        toolbarType = type.getToolbar();
        desktopType = type.getDesktop();
        mosaic = type == MainWinType.MOSAIC;
        if (mosaic) {
            windowGroup = WindowGroup.DEFAULT_MOSAIC_GROUP;
        }
        setJMenuBar(createMenuBar(type.getMenubar()));
        JtsToolbar toolbar = new JtsToolbar(toolbarType.getToolbarSetting(), false);
        setToolbar(toolbar);
        toolbar.initialize(appContext);
        toolbarPanel = new ToolbarPanel(this);
        toolbarPanel.setToolbar(toolbar);
        toolbarPanel.rebuildLayout();
        getContentPane().add(toolbarPanel, BorderLayout.NORTH);
        if (toolbarType == ToolbarType.AOM && !toolbar.isCollapsed()) {
            // the trading main window is the anchor window: its strip holds the toolbar only while
            // collapsed, else the toolbar fills the window
            getContentPane().add(toolbarPanel.getToolbarContainer(), BorderLayout.CENTER);
        }
        getContentPane().add(getStatusPanel(), BorderLayout.SOUTH);
        activityIndicatorPanel = new ActivityIndicatorPanel(feature.font.FontType.MAIN_WIN);
        getStatusPanel().add(activityIndicatorPanel);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(hotkeyDispatcher);
    }

    /** A menu bar with a menu for each menu class of the kind, in order; null for a kind with none. */
    private static JMenuBar createMenuBar(MenubarType type) {
        if (MenubarType.isNone(type)) {
            return null;
        }
        JMenuBar bar = new JMenuBar();
        for (Class<? extends UiAction> item : type.getItems()) {
            try {
                bar.add(item.getDeclaredConstructor().newInstance().createMenu());
            } catch (ReflectiveOperationException e) {
                ChartUtils.log(e);
            }
        }
        return bar;
    }

    public void refreshToolbar() {
        if (getToolbar() != null) {
            getToolbar().repaint();
        }
    }

    public void reloadToolbar() {
        if (getToolbar() != null) {
            getToolbar().revalidate();
            getToolbar().repaint();
        }
    }

    public void removeGroupListener(GroupListener groupListener) {
        groupListeners.remove(groupListener);
    }

    public void showDisplay() {
        setVisible(true);
        toFront();
    }

    public void start() {
        started = true;
    }

    public void suspend() {
        suspended = true;
    }

    // The window as a desktop window: a main window of the client, standalone, not a sidecar.

    public void setWindowMode(IDesktopWindow.DesktopWindowMode mode) {
        this.windowMode = mode;
    }

    public Window asWindow() {
        return this;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public ClientContext getClientContext() {
        return appContext;
    }

    public DesktopHost getDesktopHost() {
        return appContext.getDesktopHost();
    }

    public WindowConfiguration getConfiguration() {
        return containerConfiguration;
    }

    public WindowConfiguration getWindowConfiguration() {
        return containerConfiguration;
    }

    /** The id of the window's configuration: its slot. */
    public String getConfigurationId() {
        return slotKey == null ? null : slotKey.toString();
    }

    public String getDisplayName() {
        return getTitle();
    }

    public String getGroupKey() {
        return windowGroup == null ? null : windowGroup.toString();
    }

    /** A value stored on the window's root pane under the key. */
    public Object getValue(String key) {
        return getRootPane().getClientProperty(key);
    }

    public boolean isMainWindow() {
        return true;
    }

    public boolean isSidecar() {
        return false;
    }

    public boolean isDetachable() {
        return false;
    }

    public boolean isFloating() {
        return false;
    }

    public boolean isLocked() {
        return windowMode == IDesktopWindow.DesktopWindowMode.LOCKED;
    }

    public boolean isGrouped() {
        return windowGroup != null;
    }

    public boolean isLinked() {
        return windowGroup != null;
    }

    public boolean isShared() {
        return false;
    }

    public boolean isStandalone() {
        return true;
    }

    public boolean isTransient() {
        return false;
    }

    public boolean isTearOff() {
        return false;
    }

    public boolean isRestorable() {
        return true;
    }

    public boolean isMinimizable() {
        return true;
    }

    public boolean isMaximizable() {
        return true;
    }

    public boolean onTop() {
        return isAlwaysOnTop();
    }

    public boolean canAutoHide() {
        return false;
    }

    public boolean canAutoCollapse() {
        return false;
    }

    public boolean hasMenuBar() {
        return getJMenuBar() != null;
    }

    public boolean hasToolBar() {
        return getToolbar() != null;
    }

    public boolean hasCustomBorder() {
        return false;
    }

    /** The menubar kind that goes with the window's toolbar kind (the two share their ids). */
    public MenubarType getMenubarType() {
        ToolbarType toolbar = getToolbarType();
        return toolbar == null ? MenubarType.NONE : MenubarType.byId(toolbar.getId());
    }

    public String getHelpTopic() {
        return getTitle();
    }

    public String getIconName() {
        return null;
    }

    public int getIconIndex() {
        return 0;
    }

    public WindowDescriptor getDescriptor() {
        return null;
    }

    public DesktopInfo getDesktopInfo() {
        return null;
    }

    /** A main window is not held by a tab page. */
    public TabPage getParentTabPage() {
        return null;
    }

    public EventSource getEventSource() {
        return null;
    }

    public TabbedWindow getTabbedWindow() {
        return null;
    }

    public boolean isDockHost() {
        return false;
    }

    public DockHostWindow getDockHost() {
        return null;
    }

    public DesktopWindowBorder getBorderStyle() {
        return null;
    }

    public BladeRootPaneUI getRootPaneUI() {
        return getRootPane().getUI() instanceof BladeRootPaneUI ? (BladeRootPaneUI) getRootPane().getUI() : null;
    }

    public Dimension getDefaultWindowSize() {
        return getPreferredSize();
    }

    public Point getLocationOffset() {
        return new Point(0, 0);
    }

    public Rectangle getSavedBounds() {
        return savedBounds;
    }

    public void updateSavedBounds(Rectangle bounds) {
        this.savedBounds = bounds;
    }

    /** Moves the window back onto the screen when part of it lies outside. */
    public void clampBounds(boolean activating) {
        Rectangle screen = getGraphicsConfiguration() == null ? null : getGraphicsConfiguration().getBounds();
        if (screen == null) {
            return;
        }
        Rectangle bounds = getBounds();
        int x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
        int y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
        if (x != bounds.x || y != bounds.y) {
            setLocation(x, y);
        }
    }

    public Dimension computeSize(boolean direction, Rectangle startBounds) {
        return getPreferredSize();
    }

    public void updateLayout() {
        validate();
    }

    public void initialize() {
        updateLayout();
    }

    public void refreshTitle() {
        repaint();
    }

    public boolean isActivated() {
        return isActive();
    }

    public boolean wasActivated() {
        return activated;
    }

    public void onFocusChanged(boolean gained) {
        if (gained) {
            activated = true;
        }
        repaint();
    }

    public void showWindow(boolean open) {
        setVisible(open);
    }

    public void closeWindow(boolean dispose, boolean fromExternal) {
        destroyWindow(dispose);
    }

    /** The client's connection to the server. */
    public Connection connection() {
        return AppContext.getInstance().getConnection();
    }

    public void shutdown(boolean force) {
        dispose();
    }

    public boolean isHibernating() {
        return hibernating;
    }

    /** Hides the window until it is shown again; the settings stay as they are. */
    public void prepareToHibernate(boolean keepSettings) {
        hibernating = true;
        setVisible(false);
    }

    public int getWindowState() {
        return getExtendedState();
    }

    public void setWindowState(int state) {
        setExtendedState(state);
    }

    public void setMinimized(boolean minimized) {
        setExtendedState(minimized ? Frame.ICONIFIED : Frame.NORMAL);
    }

    public void setMaximized(boolean maximized) {
        setExtendedState(maximized ? Frame.MAXIMIZED_BOTH : Frame.NORMAL);
    }

    public boolean groupMinimizeEnabled() {
        return false;
    }

    public boolean isGroupMinimized() {
        return false;
    }

    public void onMinimize() {
        setMinimized(true);
    }

    public void onRestore() {
        hibernating = false;
        setMinimized(false);
    }

    public WindowGroup getWindowGroup() {
        return windowGroup;
    }

    public void setWindowGroup(WindowGroup group) {
        this.windowGroup = group;
    }

    /** The group selector beside the window's search field: the group its selections go to. */
    public WindowGroupHolder getGroupSettings() {
        return toolbarPanel.getGroupSelector();
    }

    public void registerListener() {
        appContext.registerMainFrame(this);
    }

    public void unregisterListener() {
        groupListeners.clear();
    }

    /** A main window shows its desktops itself, without a container of tabs. */
    public TabContainer getTabContainer() {
        return null;
    }

    public Tab createDesktopTab(String name, DesktopConfiguration config) {
        return null;
    }

    public boolean isPrimary() {
        return getDesktopType() == DesktopType.AOM;
    }

    public void applyBounds(Rectangle bounds) {
        setBounds(bounds);
    }

    public void bringToFront() {
        toFront();
    }

    public void toFrontLater() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                toFront();
            }
        });
    }

    public void setVisibleInternal(boolean visible) {
        setVisible(visible);
    }
}
