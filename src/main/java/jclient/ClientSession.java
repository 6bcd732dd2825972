package jclient;

import belvalio.WindowConfiguration;
import feature.activityindicator.ActivityIndicatorPanel;
import feature.desktop.DesktopType;
import feature.group.GroupListener;
import feature.mainwin.ToolbarType;
import java.awt.event.MouseAdapter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import jclient.login.LoginController;
import trader.common.SlotKey;

public class ClientSession extends MainFrame {
    private final List<Object> groupListeners = new CopyOnWriteArrayList<>();
    private ActivityIndicatorPanel activityIndicatorPanel;
    private Charts charts;
    private WindowConfiguration containerConfiguration;
    private Object contractConfig;
    private DesktopType desktopType;
    private Desktops desktops;
    private DisplayState displayState;
    private Object group;
    private LayoutInfo layoutInfo;
    private MouseAdapter mouseAdapter;
    private SessionState sessionState;
    private ToolbarFactory toolbarFactory;
    private ToolbarType toolbarType;
    private boolean mosaic;
    private boolean open;
    private boolean started;
    private boolean suspended;
    private AppContext appContext;
    private SlotKey slotKey;
    private LoginController controller;
    private boolean featureEnabled;
    private Object stack;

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
        this.slotKey = slotKey;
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

    public Object getContractConfig() {
        return contractConfig;
    }

    public DesktopType getDesktopType() {
        return desktopType;
    }

    public Desktops getDesktops() {
        if (desktops == null) {
            desktops = new Desktops();
        }
        return desktops;
    }

    public DisplayState getDisplayState() {
        if (displayState == null) {
            displayState = new DisplayState();
        }
        return displayState;
    }

    public Object getGroup() {
        return group;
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

    public void open() {
        setVisible(true);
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
}
