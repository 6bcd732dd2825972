package jclient;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import jclient.page.PageSettings;
import jutils.ChartUtils;
import trader.common.factory.ClientWindowFactory;
import trader.common.factory.WindowRestorer;
import trader.tab.TabFrame;

public class WindowManager {
    private DemoPopups demoPopups = new DemoPopups();
    /** The frames handed over by the factories that built them, by their window's configuration. */
    private final Map<WindowConfiguration, TabFrame> frames = new LinkedHashMap<>();
    private ActivityMonitors activityMonitors;
    private DesktopWindows desktopWindows;
    private FontSizer fontSizer;
    private feature.lineup.DailyLineupFactory lineupLauncher;
    private LoginNotifier loginNotifier;
    private MainWindows mainWindows;
    private MultiDesktopWindows multiDesktopWindows;
    private PageSettings pageSettings;
    private TradesPages tradesPages;

    private trader.common.WindowLayout layout = new trader.common.WindowLayout(1);

    /** The window the tab windows open over: the client's main window. */
    public java.awt.Window getMainHost() {
        return AppContext.getMainFrame() instanceof java.awt.Window ? (java.awt.Window) AppContext.getMainFrame() : null;
    }

    /** How the tab windows are laid out. */
    public trader.common.WindowLayout getLayout() {
        return layout;
    }

    /**
     * Opens the content in a new tab window with the title, over the host; the callback hears when
     * the tab is shown. The anchor, when given, is the tab the window opens next to. A page over
     * the main window shows its tabs in the main window's tab bar.
     */
    public trader.tab.TabPage openTab(java.awt.Window host, String title, trader.tab.TabContent content,
            trader.tab.TabReadyCallback callback, Object anchor) {
        trader.tab.TabPage page = new trader.tab.TabPage(AppContext.getInstance(), title, title);
        if (host != null && host == getMainHost()) {
            // a page of the main window: its tab bar is the main window's
            page.setTabsType(belvalio.BladeTabsType.MAINWIN);
            page.setBladeHost(new veldaren.plaf.BladeHost(new veldaren.plaf.blade.MainWinBladeTabs(page)));
        }
        page.addTab(content);
        page.setSize(640, 420);
        page.setLocationRelativeTo(host);
        page.setVisible(true);
        if (callback != null) {
            callback.tabReady(content);
        }
        return page;
    }

    /**
     * Opens a tab window of the setting's type with the saved window's title and bounds: each
     * content of the window opens itself in the new page.
     */
    public trader.tab.TabPage openTab(TabSetting setting, WindowConfiguration config) {
        String title = config.getTitle() != null ? config.getTitle() : setting.getTypeName();
        trader.tab.TabPage page = new trader.tab.TabPage(AppContext.getInstance(), title, setting.getTypeName());
        for (int i = 0; i < config.getContentCount(); i++) {
            config.getContent(i).load(page);
        }
        Rectangle bounds = config.getBounds();
        if (bounds != null && !bounds.isEmpty()) {
            page.setBounds(bounds);
        } else {
            page.setSize(720, 480);
            page.setLocationRelativeTo(getMainHost());
        }
        page.setVisible(true);
        return page;
    }

    /**
     * Shows the audit trail of the session: the client's orders and the executions of the day,
     * one line each.
     */
    public void showAuditTrail() {
        StringBuilder text = new StringBuilder();
        // an order is named as View > Orders names it: a combo by its legs
        jcolumn.Column contract = OrderFieldColumn.withOrderColumns(new jcolumn.Layout()).getColumn(2);
        for (Order order : new java.util.ArrayList<Order>(AppContext.getInstance().getOrders().getAll())) {
            TableRow row = new TableRow();
            row.setOrder(order);
            text.append("Order ").append(order.getOrderId()).append(": ").append(jfix.Side.toDisplayString(order.getSide()))
                    .append(' ').append(order.getQuantity()).append(' ')
                    .append(order.getArticle() == null ? "?" : contract.getDisplayValue(row)).append(' ').append(order.getOrderType());
            if (ChartUtils.isSet(order.getLimitPrice())) {
                text.append(' ').append(order.getLimitPrice());
            }
            text.append(" - ").append(order.getStatusText() != null ? order.getStatusText() : String.valueOf(order.getState())).append('\n');
        }
        for (talrenex.ExecDetail exec : AppContext.getInstance().getTradeService().getRegistry().getExecutions()) {
            text.append("Execution ").append(exec.getExecId()).append(": ")
                    .append(talrenex.ExecDetail.describe(talrenex.ExecDetail.DESCRIPTION_STYLE, exec)).append('\n');
        }
        AuditTrailDialog dialog = new AuditTrailDialog("Audit Trail", text.length() == 0 ? "No orders or executions in this session." : text.toString());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /** Closes a window of the workspace for good: it is hidden and its resources are released. */
    public void closeWindow(Workspace workspace, java.awt.Window window) {
        synchronized (frames) {
            frames.values().remove(window);
        }
        window.setVisible(false);
        window.dispose();
    }

    /** Lays the frame of the desktop window out again and repaints its border. */
    public void refresh(feature.desktop.DesktopWindow window) {
        feature.desktop.DesktopWindows.refreshFrame(window);
    }

    /**
     * Takes a frame that a factory built for a window of the workspace: the frame is registered
     * under the window's configuration until it is closed, gets the configuration's title and
     * bounds, and is shown.
     */
    public void addWindow(final TabFrame frame, final WindowConfiguration windowConfiguration) {
        synchronized (frames) {
            frames.put(windowConfiguration, frame);
        }
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                synchronized (frames) {
                    frames.remove(windowConfiguration);
                }
            }
        });
        if (windowConfiguration.getTitle() != null) {
            frame.setTitle(windowConfiguration.getTitle());
        }
        Rectangle bounds = windowConfiguration.getBounds();
        if (bounds != null && !bounds.isEmpty()) {
            frame.setBounds(bounds);
        } else {
            frame.pack();
            frame.setLocationRelativeTo(AppContext.getMainFrame());
        }
        frame.setVisible(true);
    }

    /** The configuration a frame was handed over under, or null while it has none. */
    public WindowConfiguration getConfiguration(java.awt.Window frame) {
        synchronized (frames) {
            for (Map.Entry<WindowConfiguration, TabFrame> entry : frames.entrySet()) {
                if (entry.getValue() == frame) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** The open window of the configuration: a frame handed over by its factory, or a desktop window. */
    private java.awt.Window findOpenWindow(WindowConfiguration config) {
        synchronized (frames) {
            if (frames.containsKey(config)) {
                return frames.get(config);
            }
        }
        if (AppContext.getInstance().getWorkspace().getShownWindow(config) != null) {
            return AppContext.getInstance().getWorkspace().getShownWindow(config);
        }
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window.isDisplayable() && window instanceof feature.desktop.DesktopWindow
                    && ((feature.desktop.DesktopWindow) window).getWindowConfiguration() == config) {
                return window;
            }
        }
        return null;
    }

    public ActivityMonitors getActivityMonitors() {
        if (activityMonitors == null) {
            activityMonitors = new ActivityMonitors();
        }
        return activityMonitors;
    }

    public DesktopWindows getDesktopWindows() {
        if (desktopWindows == null) {
            desktopWindows = new DesktopWindows();
        }
        return desktopWindows;
    }

    public synchronized LoginNotifier getLoginNotifier() {
        if (loginNotifier == null) {
            loginNotifier = new LoginNotifier();
        }
        return loginNotifier;
    }

    public FontSizer getFontSizer() {
        if (fontSizer == null) {
            fontSizer = new FontSizer();
        }
        return fontSizer;
    }

    /** The factory of the daily lineup window, which opens it. */
    public feature.lineup.DailyLineupFactory getLineupLauncher() {
        if (lineupLauncher == null) {
            lineupLauncher = new feature.lineup.DailyLineupFactory(AppContext.getInstance());
        }
        return lineupLauncher;
    }

    public MainWindows getMainWindows() {
        if (mainWindows == null) {
            mainWindows = new MainWindows();
        }
        return mainWindows;
    }

    public MultiDesktopWindows getMultiDesktopWindows() {
        if (multiDesktopWindows == null) {
            multiDesktopWindows = new MultiDesktopWindows();
        }
        return multiDesktopWindows;
    }

    public PageSettings getPageSettings() {
        if (pageSettings == null) {
            pageSettings = new PageSettings();
        }
        return pageSettings;
    }

    public TradesPages getTradesPages() {
        if (tradesPages == null) {
            tradesPages = new TradesPages();
        }
        return tradesPages;
    }

    /**
     * Adds the windows of the settings to the current workspace, with the settings they share,
     * and opens them.
     */
    public void openWindows(WindowsSettings addedSettings) {
        Workspace workspace = AppContext.getInstance().getWorkspace();
        for (WindowConfiguration config : addedSettings.getSharedSettings()) {
            if (!workspace.getSharedSettings().contains(config)) {
                workspace.getSharedSettings().add(config);
            }
        }
        for (WindowConfiguration config : addedSettings.getWindows()) {
            workspace.addWindow(config);
        }
        open(addedSettings);
    }

    public DemoPopups getDemoPopups() {
        return demoPopups;
    }

    /** The demo popups, as the row tasks name them. */
    public DemoPopups getPopups() {
        return demoPopups;
    }

    /**
     * Opens each window of the settings, in order, through what the factory of its type registered
     * to open its windows (see {@link ClientWindowFactory#getRestorer}); a window of a type that no
     * factory opens is skipped and logged. A window whose frame is open already comes to the front.
     */
    public void open(WindowsSettings windowSettings) {
        for (WindowConfiguration config : new ArrayList<WindowConfiguration>(windowSettings.getWindows())) {
            java.awt.Window open = findOpenWindow(config);
            if (open != null) {
                open.setVisible(true);
                open.toFront();
                continue;
            }
            WindowRestorer restorer = ClientWindowFactory.getRestorer(config.getTypeName());
            if (restorer == null) {
                ChartUtils.log("No factory opens windows of type " + config.getTypeName());
                continue;
            }
            restorer.restore(config, config.getSlot());
        }
    }
}
