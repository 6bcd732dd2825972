package jclient;

import belvalio.WindowConfiguration;
import feature.activityindicator.ActivityIndicatorPanel;
import feature.desktop.DesktopType;
import feature.group.GroupListener;
import feature.mainwin.ToolbarType;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JRootPane;
import jtoolbar.JtsToolbar;
import trader.common.SlotKey;

public class ClientSession extends MainFrame {
    private boolean active;
    private final List<Object> groupListeners = new CopyOnWriteArrayList<>();
    private final List<Object[]> applyConfigurationRequests = new ArrayList<>();
    private final List<Object> destroyWindowRequests = new ArrayList<>();
    private boolean disposed;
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
    private JRootPane rootPane;
    private SessionState sessionState;
    private JtsToolbar toolbar;
    private ToolbarFactory toolbarFactory;
    private ToolbarType toolbarType;
    private Workspace workspace;
    private boolean mosaic;
    private int onHandleLogonUpdateCount;
    private boolean open;
    private int refreshToolbarCount;
    private int reloadToolbarCount;
    private boolean enabled;
    private boolean displayShown;
    private boolean started;
    private boolean suspended;
    private AppContext appContext;
    private SlotKey slotKey;
    private Object controller;
    private boolean featureEnabled;
    private Object stack;
    private boolean flag;

    public ClientSession(AppContext appContext, SlotKey slotKey, Object controller, boolean featureEnabled) {
        this.appContext = appContext;
        this.slotKey = slotKey;
        this.controller = controller;
        this.featureEnabled = featureEnabled;
    }
    public ClientSession(AppContext appContext, SlotKey slotKey, Object controller, Object stack, boolean flag) {
        this.appContext = appContext;
        this.slotKey = slotKey;
        this.controller = controller;
        this.stack = stack;
        this.flag = flag;
    }
    public ClientSession() {
    }

    public void activate() {
        active = true;
    }

    public void addGroupListener(GroupListener groupListener) {
        if (!groupListeners.contains(groupListener)) {
            groupListeners.add(groupListener);
        }
    }

    public void applyConfiguration(WindowConfiguration configuration, SlotKey slotKey) {
        applyConfigurationRequests.add(new Object[] { configuration, slotKey });
    }

    public void destroyWindow(boolean close) {
        destroyWindowRequests.add(close);
    }

    public void dispose() {
        disposed = true;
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

    public JRootPane getRootPane() {
        return rootPane;
    }

    public SessionState getSessionState() {
        if (sessionState == null) {
            sessionState = new SessionState();
        }
        return sessionState;
    }

    public JtsToolbar getToolbar() {
        return toolbar;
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

    public Workspace getWorkspace() {
        if (workspace == null) {
            workspace = new Workspace();
        }
        return workspace;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isMosaic() {
        return mosaic;
    }

    public void onHandleLogonUpdate() {
        onHandleLogonUpdateCount++;
    }

    public void open() {
        open = true;
    }

    public void refreshToolbar() {
        refreshToolbarCount++;
    }

    public void reloadToolbar() {
        reloadToolbarCount++;
    }

    public void removeGroupListener(GroupListener groupListener) {
        groupListeners.remove(groupListener);
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void showDisplay() {
        displayShown = true;
    }

    public void start() {
        started = true;
    }

    public void suspend() {
        suspended = true;
    }
}
