/*
 * Sidecar dialog that also acts as a desktop window, tabbed window and dock host, so the desktop
 * framework can manage it like its other windows. Construction runs init, which builds the border,
 * a one-tab TabPanel and a SidecarTitleBar shown in the content panel, installs the relayout
 * listener and then shows the dialog through a sidecar controller chosen by the owner window type.
 * pack, setLocation, setBounds and setVisibleInternal each copy the resulting bounds into
 * savedBounds. With the instrumented flag clear, dispose, shutdown and non-external close requests
 * end in hibernate, which tears down the tabs, layout listener and desktop tab once. Most
 * desktop-window queries return fixed values.
 */
package feature.desktop.sidecar;

import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopWindowBorder;
import feature.desktop.DefaultDesktopTab;
import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopFrameHolder;
import feature.desktop.DesktopTabPane;
import feature.desktop.DesktopHost;
import feature.desktop.DesktopLayout;
import feature.desktop.DesktopWindowFrame;
import feature.desktop.DesktopTab;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;
import feature.desktop.DesktopWindows;
import feature.desktop.DockArea;
import feature.desktop.DockHostWindow;
import feature.desktop.GridDesktopLayout;
import feature.desktop.IDesktopWindow;
import feature.desktop.SidecarRelayoutListener;
import feature.desktop.TabbedWindow;
import feature.desktop.VisibilityGuard;
import feature.event.DefaultEventSource;
import jclient.Article;
import feature.event.EventSource;
import feature.group.GroupListener;
import feature.mainwin.MainWinType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;
import feature.optionchain.ui.SidecarPanel;
import feature.tabs.Tab;
import feature.tabs.TabContainer;
import feature.tabs.TabPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

import jclient.AppContext;
import jclient.ClientContext;
import jclient.DialogRegistry;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.plaf.BladeRootPaneUI;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarLayout;
import veldaren.sidecar.SidecarLifecycle;
import veldaren.sidecar.SidecarPlacement;
import veldaren.sidecar.SidecarRootPane;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.TableSidecarStrategy;

import trader.common.KeyedChangeListener;
import trader.common.WindowDescriptor;
import trader.order.confirm.ConfirmationWindow;
import trader.tab.TabPage;

import obtator.desktop.DesktopInfo;
import obtator.jclient.ManagedWindow;
import obtator.jutils.DebugFlags;
import obtator.jutils.WindowOrderManager;
import obtator.trader.common.Disposable;

public class SidecarWindow extends SidecarDialog implements DesktopWindow, TabbedWindow, DockHostWindow, SidecarLifecycle
{
    /**
     * Shared zero offset returned by getLocationOffset; it is a mutable Point, so callers must not
     * change it.
     */
    private static final Point ORIGIN = new Point(0, 0);

    private DesktopWindowBorder borderStyle;

    private TabPanel tabPanel;

    private SidecarTitleBar titleBar;

    /**
     * Dock layout created once per window and returned unchanged by getDockLayout.
     */
    private final DesktopLayout dockLayout = new GridDesktopLayout(3,2);

    private AppContext app;

    private WindowConfiguration configuration;

    /**
     * Set only when the configured owner is a TabPage; otherwise getParentTabPage returns null.
     */
    private TabPage parentWindow;

    /**
     * getEventSource and getEvents both return this same instance.
     */
    private final DefaultEventSource eventHandler = new DefaultEventSource(this);

    /**
     * Created lazily by getVisibilityGuard; createTabs makes the first call during init.
     */
    private VisibilityGuard visibilityGuard;

    /**
     * Created lazily by getDesktopTab, which uses the application's desktop host rather than the
     * host field.
     */
    private DefaultDesktopTab frameController;

    /**
     * Installed at the end of init and destroyed by hibernate; computeSize and updateLayout
     * delegate to it.
     */
    private SidecarRelayoutListener layoutManager;

    /**
     * Null until the first updateSavedBounds call copies a rectangle into it; later calls
     * overwrite that rectangle in place.
     */
    private Rectangle savedBounds;

    /**
     * Makes hibernate tear down only once; it is set to true and never reset to false.
     */
    private boolean hibernating;

    /**
     * Set by activate and reported by both isActivated and wasActivated; nothing resets it.
     */
    private boolean activated;

    /**
     * One runnable reused for every toFrontLater call.
     */
    private final Runnable toFrontTask = new ToFrontTask(this);

    /**
     * Volatile, so a value stored by setWindowState is visible to getWindowState on other threads.
     */
    private volatile int windowState = 0;


    /**
     * Created on first use by getGroupListeners; volatile so the published set is seen by other
     * threads.
     */
    private volatile Set<GroupListener> groupListeners = null;

    private DesktopHost host;
    private WindowGroup windowGroup;
    /**
     * Process-wide switch shared by all sidecar classes in this package; many methods branch on
     * it, and it is public and mutable.
     */
    public static boolean instrumented=false;

    /**
     * The owner is the target JFrame; all set-up happens in init after the base dialog is built
     * with the placement layer.
     */
    public SidecarWindow(JFrame owner, AppContext app, DesktopHost host, WindowConfiguration config, SidecarPlacement layer)
    {
        super(owner, layer);
        init(app, host, config);
    }

    public SidecarWindow(JDialog owner, AppContext app, DesktopHost host, WindowConfiguration config, SidecarPlacement layer)
    {
        super(owner, layer);
        boolean instrumented = SidecarWindow.instrumented;
        init(app, host, config);

        if (DebugFlags.enabled)
        {
            SidecarWindow.instrumented = !instrumented;
        }
    }

    private void init(AppContext app, DesktopHost host, WindowConfiguration configuration)
    {
        // The flag is read once so the whole of init follows a single branch.
        boolean instrumented = SidecarWindow.instrumented;
        this.configuration = configuration;
        this.app = app;
        this.host = host;

        // Order matters: configuration is stored above because createTabs reads it through
        // getWindowConfiguration, and the title bar needs the finished tabPanel to wrap.
        this.layoutManager = new SidecarRelayoutListener(this);
        this.borderStyle = createBorderStyle();
        this.tabPanel = createTabs();
        this.titleBar = new SidecarTitleBar(tabPanel, this);
        // The title bar becomes the dialog content before initialize runs, the listener is
        // installed and the controller shows the sidecar.
        getContentPanel().showContent(this.titleBar);
        this.initialize();
        this.layoutManager.install();
        // The owner for the show call comes from the configuration's sidecar target, along with
        // the registry panel.
        Window owner = configuration.getSidecarTarget().getWindow();

        Sidecar factory;
        if (instrumented)
        {
            new AltSidecarFactory(this);

            factory = new MainSidecarFactory(this);
            factory.show(SidecarType.PERFORMANCE_DETAILS, owner, configuration.getSidecarTarget().getPanel());
        }
        else
        {
            // A TabPage owner is remembered as the parent tab page and shown through the tab-aware
            // controller; any other owner uses the plain controller. Both show PERFORMANCE_DETAILS
            // with the target's registry panel.
            if ((owner instanceof TabPage))
            {
                parentWindow = (TabPage)owner;

                factory = new AltSidecarFactory(this);
                factory.show(SidecarType.PERFORMANCE_DETAILS, owner, configuration.getSidecarTarget().getPanel());
            }
            else
            {
                factory = new MainSidecarFactory(this);
                factory.show(SidecarType.PERFORMANCE_DETAILS, owner, configuration.getSidecarTarget().getPanel());
            }
        }
    }

    @Override
    protected boolean isCloseOnDeactivate()
    {
        if (instrumented)
        {
            return getOwnerWindow() instanceof ConfirmationWindow;
        }
        // With the flag clear, the sidecar closes when deactivated unless its owner is a
        // ConfirmationWindow.
        return getOwnerWindow() instanceof ConfirmationWindow ? false : true;
    }

    @Override
    protected SidecarRootPane createRootPane(SidecarDialog sidecar)
    {
        return new SidecarPanel(sidecar);
    }

    @Override
    public void refresh()
    {
        SidecarWindow sidecarWindow;
        if (instrumented)
        {
            sidecarWindow = this;
        }
        else
        {
            // A table sidecar model receives this window as its popup before the base refresh; the
            // window is then resized to the size the model, cast to SidecarLayout, computes for
            // it.
            if (this.getSidecarModel() instanceof TableSidecarStrategy)
            {
                ((TableSidecarStrategy) getSidecarModel()).setPopupWindow((SidecarLifecycle) this);
            }
            super.refresh();
            this.setSize(((SidecarLayout)this.getSidecarModel()).getSize(this));
            sidecarWindow = this;
        }
        sidecarWindow.repaint();
    }

    @Override
    public boolean acceptsOwner(Window window)
    {
        Window window1;
        if (instrumented)
        {
            window1 = window;
        }
        else
        {
            // Only an ActivatableWindow with a frame holder whose sidecar is this very window is
            // accepted; the check compares identity, not equality.
            if (!(window instanceof ActivatableWindow))
                return false;
            window1 = window;
        }
        DesktopFrameHolder holder;
        if (instrumented)
        {
            holder = ((ActivatableWindow) window1).getHolder();
        }
        else
        {
            holder = ((ActivatableWindow) window).getHolder();
            if (holder == null)
                return false;
            holder = ((ActivatableWindow) window).getHolder();
        }

        if (holder.getSidecar() == this)
            return true;
        return false;
    }

    /**
     * Creates the tab panel that hosts the currently active tab.
     *
     * @return The tab panel.
     */
    private TabPanel createTabs()
    {
        WindowConfiguration config = this.getWindowConfiguration();
        DesktopConfiguration desktopTabConfiguration = DesktopWindows.getDesktopConfiguration(config);
        // First call to getVisibilityGuard, so the guard is created here during init, before
        // canAutoHide or canAutoCollapse can ask for it.
        VisibilityGuard visibilityGuard = getVisibilityGuard();
        visibilityGuard.setPinned(visibilityGuard.isPinned());
        String sidecarName;
        if (!instrumented)
        {
            // A missing configuration gives an empty tab name instead of failing here.
            sidecarName = (config == null) ? "" : config.getTabName();
        }
        else
        {
            sidecarName = config.getTabName();
        }

        // The panel starts with the single tab from createTab, an overridable hook.
        return new TabPanel(this, createTab(sidecarName, desktopTabConfiguration));
    }

    private DesktopWindowBorder createBorderStyle()
    {
        // Falls back to dark gray when the look and feel defines no DesktopBorderColor; the other
        // two border colours are fixed.
        Color winLineColor = UIManager.getColor("DesktopBorderColor");
        if (winLineColor == null) {
            winLineColor = Color.DARK_GRAY;
        }
        return new DesktopWindowBorder(Color.GREEN, winLineColor, Color.BLACK);
    }

    protected Tab createTab(String tabcatalogName, DesktopConfiguration config)
    {
        return new DesktopTabPane(this, tabcatalogName, config);
    }

    /**
     * Builds the same kind of tab as createTab but does not call it, so overriding createTab does
     * not change what this returns.
     */
    @Override
    public Tab createDesktopTab(String name, DesktopConfiguration config)
    {
        return new DesktopTabPane(this, name, config);
    }

    private VisibilityGuard getVisibilityGuard()
    {
        if (instrumented)
        {
            return visibilityGuard;
        }
        else
        {
            // With the flag clear, the guard is created on the first call and the same one is
            // returned afterwards.
            if (visibilityGuard == null)
            {
                visibilityGuard = new VisibilityGuard(this);
            }
            return visibilityGuard;
        }
    }

    /**
     * The following flags are constant: a sidecar is never detachable, floating, main, locked or
     * grouped, and always reports itself as a sidecar.
     */
    @Override
    public boolean isDetachable()
    {
        return false;
    }

    @Override
    public boolean isFloating()
    {
        return false;
    }

    @Override
    public boolean isMainWindow()
    {
        return false;
    }

    @Override
    public boolean isSidecar()
    {
        return true;
    }

    @Override
    public boolean isLocked()
    {
        return false;
    }

    @Override
    public boolean isGrouped()
    {
        return false;
    }

    @Override
    public boolean canAutoHide()
    {
        boolean enabled = getAppContext().getSettings().isAutoHideEnabled();
        if (instrumented)
            return enabled;

        // Auto-hide needs the application setting on and the guard unpinned. Example: setting on
        // and guard pinned gives false.
        return enabled && !getVisibilityGuard().isPinned();
    }

    @Override
    public boolean canAutoCollapse()
    {
        boolean autoHide = canAutoHide();
        if (instrumented)
            return autoHide;

        // Collapsing is possible only when auto-hide is, and then an expanded guard blocks it.
        // Example: auto-hide true and expanded true gives false; auto-hide true and expanded false
        // gives true.
        return autoHide ? !getVisibilityGuard().isExpanded()
                : false;
    }

    @Override
    public WindowConfiguration getWindowConfiguration()
    {
        return this.getConfiguration();
    }

    @Override
    public String getGroupKey()
    {
        // The group key is derived from the configuration by DesktopWindows.
        return DesktopWindows.getDesktopGroupKey(getWindowConfiguration());
    }

    @Override
    public String getCurrentTitle()
    {
        // The title comes from the tab panel, not from the title bar label.
        return tabPanel.getTitle();
    }

    @Override
    public DesktopHost getDesktopHost()
    {
        return host;
    }

    @Override
    public Object getValue(String keyString)
    {
        return tabPanel.getValue(keyString);
    }

    @Override
    public DesktopWindowBorder getBorderStyle()
    {
        return borderStyle;
    }
    @Override
    public Rectangle getSavedBounds()
    {
        return savedBounds;
    }
    @Override
    public void updateSavedBounds(Rectangle defaultBounds)
    {
        if (instrumented)
        {
            this.savedBounds.setBounds(defaultBounds);
        }
        else
        {
            // The first call copies the rectangle, so later changes to the caller's Rectangle do
            // not leak in; afterwards the stored rectangle is changed in place, so a reference
            // obtained from getSavedBounds sees each update.
            if (this.savedBounds == null)
            {
                this.savedBounds = new Rectangle(defaultBounds);
                return;
            }
            this.savedBounds.setBounds(defaultBounds);
        }

    }

    @Override
    public void dispose()
    {

        // Base dispose runs first; then a Disposable model is destroyed and the window
        // hibernates.
        super.dispose();
        SidecarPlacement layer = this.getSidecarModel();
        if (!instrumented)
        {
            // Only a model implementing Disposable is destroyed. hibernate returns early on later
            // calls, so its teardown happens once even if dispose runs again.
            if (layer instanceof Disposable)
            {
                ((Disposable) layer).destroy();
            }
            this.hibernate(false);
        }

    }

    private void hibernate(boolean dispose)
    {
        if (!instrumented)
        {
            // Teardown order: prepareToHibernate(false) releases the desktop tab settings and
            // chain listener and removes the configuration from the window registry, then the tabs
            // are destroyed, the flag is set, and the layout listener and desktop tab are
            // destroyed. Each call here passes false, so the tab panel is destroyed with false.
            if (this.isHibernating())
            {
                return;
            }
            this.prepareToHibernate(false);
            this.tabPanel.destroy(dispose);
            this.setHibernating(true);
            this.layoutManager.destroy();
            this.getDesktopTab().destroy();
        }

        // The minimum size is cleared once teardown is done.
        this.setMinimumSize(null);
    }

    @Override
    public void closeWindow(boolean dispose, boolean fromExternal)
    {
        if (instrumented)
        {
            if (dispose)
            {
                return;
            }

        }
        else
        {
            // With the flag clear, dispose hibernates at once, an external request without dispose
            // is ignored and leaves the window open, and any other request hibernates.
            if (dispose)
            {
                hibernate(false);
                return;
            }

            if (fromExternal)
            {
                return;
            }
        }

        this.hibernate(false);
    }

    @Override
    public boolean isHibernating()
    {
        return this.hibernating;
    }

    private void setHibernating(boolean hibernating)
    {
        this.hibernating = hibernating;
    }
    @Override
    public boolean isActivated()
    {
        return this.activated;
    }
    @Override
    public void setWindowMode(IDesktopWindow.DesktopWindowMode mode)
    {
    }

    @Override
    public void shutdown(boolean force)
    {
        // force is not used; shutdown just hibernates.
        this.hibernate(false);
    }

    @Override
    public void activate()
    {
        // Marks the window activated before activating its tab container, which is the tab panel.
        this.activated = true;
        this.getTabContainer().activate();
    }

    @Override
    public void pack()
    {
        // Each geometry change below reads getBounds after the base call, so savedBounds follows
        // the real window bounds.
        super.pack();
        this.updateSavedBounds(this.getBounds());
    }

    @Override
    public void setLocation(Point p)
    {
        super.setLocation(p);
        this.updateSavedBounds(this.getBounds());
    }

    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        this.updateSavedBounds(this.getBounds());
    }
    @Override
    public Window asWindow()
    {
        return this;
    }
    @Override
    public void clampBounds(boolean activating)
    {
        if (instrumented)
        {
            DesktopWindows.clampFrameBounds(this, activating);
        }
        else
        {
            // With the flag clear, a hibernating window is clamped only while activating; any
            // other window is always clamped.
            if (!this.isHibernating() || activating)
            {
                DesktopWindows.clampFrameBounds(this, activating);
            }
        }
    }

    @Override
    public Dimension computeSize(boolean direction, Rectangle startBounds)
    {
        // Size computation is delegated to the relayout listener.
        return this.layoutManager.computeSize(direction, startBounds);
    }

    @Override
    public WindowConfiguration getConfiguration()
    {
        return this.configuration;
    }

    @Override
    public void showWindow(boolean open)
    {
        this.setVisibleInternal(open);
    }

    @Override
    public void setVisibleInternal(boolean open)
    {
        // Calls the base setVisible directly, bypassing the overridden setVisible that routes
        // through WindowOrderManager, and then records the bounds.
        super.setVisible(open);
        this.updateSavedBounds(this.getBounds());
    }

    @Override
    public void toFront()
    {
        // Public raise and visibility requests go through WindowOrderManager; bringToFront is the
        // direct base call, which ToFrontTask uses when a scheduled raise runs.
        WindowOrderManager.getInstance().toFront((ManagedWindow) this);
    }

    @Override
    public final void toFrontLater()
    {
        WindowOrderManager.scheduleToFront(this, toFrontTask);
    }

    @Override
    public void setVisible(boolean visible)
    {
        WindowOrderManager.getInstance().setVisible((ManagedWindow) this, visible);
    }

    @Override
    public void bringToFront()
    {
        super.toFront();
    }

    @Override
    public void prepareToHibernate(boolean keepSettings)
    {
        // The desktop tab prepares first; the configuration's chain listener is then destroyed,
        // and with the flag clear only when one exists.
        this.getDesktopTab().prepareToHibernate(keepSettings);
        WindowConfiguration config = this.getConfiguration();
        Disposable listener = this.getConfiguration().getChainListener();
        if (!instrumented)
        {
            if (listener != null)
            {
                listener.destroy();
            }
        }
        else
        {
            listener.destroy();
        }
        // Unless settings are kept, the configuration is removed from the window registry;
        // hibernate passes false, so hibernating drops it.
        if (!keepSettings)
        {
            getAppContext().getWindowRegistry().remove(config);
        }
    }

    @Override
    public void updateLayout()
    {
        this.layoutManager.update();
    }

    @Override
    public void moveTab(int from, int to)
    {
        tabPanel.moveTab(from, to);
    }

    @Override
    public void applyBounds(Rectangle bounds)
    {
        // Bounds are applied first; with the flag clear, a missing border style skips clearing the
        // highlight and refreshing the frame.
        DesktopWindows.setFrameBounds(this, bounds);
        DesktopWindowBorder style = getBorderStyle();
        if (!instrumented)
        {
            if (style == null)
            {
                return;
            }
        }
        style.setHighlight(null);
        DesktopWindows.refreshFrame(this);
    }

    @Override
    public EventSource getEventSource()
    {
        return eventHandler;
    }

    /** The events of the sidecar: published to the sidecar and the windows it holds. */
    public DefaultEventSource getEvents()
    {
        return eventHandler;
    }

    /** The sidecar dialog that shows the sidecar's contract. */
    public SidecarDialog getViewer()
    {
        return this;
    }

    /** The contract the sidecar was opened for. */
    @Override
    public Article getContract()
    {
        // Null when there is no configuration or no target; otherwise the target's theme article.
        return configuration == null || configuration.getSidecarTarget() == null ? null : configuration.getSidecarTarget().getTheme();
    }

    @Override
    public TabbedWindow getTabbedWindow()
    {
        return this;
    }
    @Override
    public TabContainer getTabContainer()
    {
        return tabPanel;
    }
    @Override
    public Tab getSelectedTab()
    {
        return tabPanel.getSelectedTab();
    }
    @Override
    public DesktopTab getDesktopTab()
    {
        if (instrumented)
        {
            return frameController;
        }

        // With the flag clear, it is created on first use with the host from
        // AppContext.getInstance() instead of the host field.
        if (frameController == null)
        {
            frameController = new DefaultDesktopTab(AppContext.getInstance().getDesktopHost(), this);
        }
        return frameController;
    }
    @Override
    public WindowEvent convertWindowEvent(WindowEvent event)
    {
        return tabPanel.convertWindowEvent(event);
    }
    /**
     * Tab selection, configuration and desktop change callbacks do nothing for a sidecar.
     */
    @Override
    public void selectTab(int cx, boolean ensure)
    {

    }
    @Override
    public void onSelectedTabChanged()
    {
    }
    @Override
    public void applyConfiguration(DesktopConfiguration config)
    {

    }
    @Override
    public void onDesktopChanged()
    {

    }
    @Override
    public BladeRootPaneUI getRootPaneUI()
    {
        // The cast requires the root pane's UI to be a BladeRootPaneUI.
        return (BladeRootPaneUI) this.getRootPane().getUI();
    }

    public String getTabsTitle()
    {
        return tabPanel.getTabsTitle();
    }

    @Override
    public Tab getTab(String id)
    {
        return tabPanel.getTab(id);
    }

    @Override
    public DesktopLayout getDockLayout()
    {
        return dockLayout;
    }

    @Override
    public DockArea getDockArea()
    {
        return null;
    }

    /**
     * Keyed change listeners are accepted and discarded.
     */
    @Override
    public void addKeyedChangeListener(KeyedChangeListener listener)
    {

    }

    @Override
    public void removeKeyedChangeListener(KeyedChangeListener listener)
    {

    }
    @Override
    public boolean isDockHost()
    {
        return true;
    }

    @Override
    public DockHostWindow getDockHost()
    {
        return this;
    }
    @Override
    public boolean isDockingEnabled()
    {
        return true;
    }

    @Override
    public ToolbarType getToolbarType()
    {
        // Toolbar, menubar and desktop type are resolved by DesktopWindows for this window with
        // MainWinType.NONE.
        return DesktopWindows.getToolbarType(this, MainWinType.NONE);
    }

    @Override
    public MenubarType getMenubarType()
    {
        return DesktopWindows.getMenubarType(this, MainWinType.NONE);
    }
    @Override
    public DesktopType getDesktopType()
    {
        return DesktopWindows.getDesktopType(this, MainWinType.NONE);
    }

    @Override
    public DesktopType getCurrentDesktopType()
    {

        // Reads the selected tab's desktop settings, unlike getDesktopType, which goes through
        // DesktopWindows.
        return this.getSelectedTab().getDesktopSettings().getDesktopType();
    }
    @Override
    public boolean wasActivated()
    {
        return this.activated;
    }
    @Override
    public boolean isRestorable()
    {
        return false;
    }

    @Override
    public boolean hasMenuBar()
    {
        return false;
    }

    @Override
    public ClientContext getClientContext()
    {
        return this.app;
    }

    /**
     * The chrome and lifecycle queries below return fixed values: no minimize, maximize, toolbar,
     * help topic, icon, descriptor or desktop info.
     */
    @Override
    public boolean isMinimizable() {
        return false;
    }

    @Override
    public boolean isMaximizable() {
        return false;
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public boolean isStandalone() {
        return false;
    }

    @Override
    public String getHelpTopic() {
        return null;
    }

    @Override
    public String getIconName() {
        return null;
    }

    @Override
    public int getIconIndex() {
        return 0;
    }

    @Override
    public WindowDescriptor getDescriptor() {
        return null;
    }

    @Override
    public boolean isTransient() {
        return false;
    }

    @Override
    public boolean onTop() {
        return false;
    }

    @Override
    public boolean isPrimary() {
        return false;
    }

    @Override
    public Dimension getDefaultWindowSize() {
        return DesktopWindowFrame.DEFAULT_WINDOW_SIZE;
    }

    @Override
    public TabPage getParentTabPage() {
        return parentWindow;
    }

    @Override
    public String getConfigurationId() {
        // Requires a configuration; getDisplayName has the same precondition.
        return configuration.getId();
    }

    @Override
    public String getDisplayName() {
        return configuration.getDisplayName();
    }

    @Override
    public DesktopInfo getDesktopInfo() {
        return null;
    }

    @Override
    public Point getLocationOffset() {
        return ORIGIN;
    }

    /**
     * Title refresh, initialize and the state setters below do nothing; init still calls
     * initialize, so code added there runs before the relayout listener is installed.
     */
    @Override
    public void refreshTitle() {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void setExtendedState(int extendedState) {
    }

    @Override
    public int getExtendedState() {
        return 0;
    }

    @Override
    public boolean groupMinimizeEnabled() {
        return false;
    }

    @Override
    public void setMinimized(boolean minimized) {
    }

    @Override
    public void setMaximized(boolean maximized) {
    }

    @Override
    public boolean isGroupMinimized() {
        return false;
    }

    @Override
    public void onMinimize() {
    }

    @Override
    public void onRestore() {
    }

    @Override
    public void onFocusChanged(boolean gained) {
    }

    @Override
    public WindowGroup getWindowGroup() {
        return windowGroup;
    }


    @Override
    public int getWindowState() {
        return windowState;
    }

    @Override
    public AppContext getAppContext() {
        return app;
    }

    @Override
    public void setWindowGroup(WindowGroup group)
    {
        // The group is kept here and mirrored into the configuration, so both report the same
        // group.
        this.windowGroup = group;
        this.getConfiguration().setWindowGroup(group);
    }

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public Color getFrameColor() {
        // With the flag clear, a missing tab panel gives dark gray; otherwise the frame colour is
        // the tab panel's background.
        return !instrumented && tabPanel == null ? Color.DARK_GRAY : tabPanel.getBackground();
    }

    @Override
    public boolean hasCustomBorder() {
        return true;
    }

    @Override
    public boolean isTearOff() {
        return false;
    }

    @Override
    public void setWindowState(int state) {
        this.windowState = state;
    }

    @Override
    public void registerListener()
    {
        // unregisterListener undoes this registration with DialogRegistry.
        DialogRegistry.register(this);
    }

    @Override
    public void unregisterListener()
    {
        DialogRegistry.unregister(this);
    }

    @Override
    public void addGroupListener(GroupListener listener) {
        boolean contains = getGroupListeners().contains(listener);
        if (instrumented)
        {
        }
        else
        {
            // A listener already present is not added again; the LinkedHashSet keeps registration
            // order.
            if (!contains)
                this.getGroupListeners().add(listener);
        }
    }

    @Override
    public void removeGroupListener(GroupListener listener)
    {
        // Getting the set may create it even when only removing.
        this.getGroupListeners().remove(listener);
    }

    /**
     *
     * @return Lazy creates and returns the group listeners   懒惰创建并返回
     */
    private Set<GroupListener> getGroupListeners() {
        if (instrumented)
        {
            synchronized (this)
            {
            }
        }
        else
        {
            // Double-checked lazy creation: the volatile read skips locking once the set exists,
            // and the second check inside the lock stops two threads from creating separate sets.
            if (this.groupListeners != null)
                return groupListeners;

            synchronized (this)
            {
                if (groupListeners == null)
                    groupListeners = new LinkedHashSet<>();
            }
        }
        return groupListeners;
    }



}
