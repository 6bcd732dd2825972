package jclient;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;
import java.util.ArrayList;
import java.util.List;
import jclient.page.PageSettings;
import trader.tab.TabFrame;

public class WindowManager {
    private DemoPopups demoPopups;
    private final List<Object> openRequests = new ArrayList<>();
    private final List<Object[]> addWindowRequests = new ArrayList<>();
    private ActivityMonitors activityMonitors;
    private DesktopWindows desktopWindows;
    private FontSizer fontSizer;
    private LineupLauncher lineupLauncher;
    private MainWindows mainWindows;
    private MultiDesktopWindows multiDesktopWindows;
    private PageSettings pageSettings;
    private TradesPages tradesPages;
    private final List<Object> openWindowsRequests = new ArrayList<>();

    /** Closes a window of the workspace for good: it is hidden and its resources are released. */
    public void closeWindow(Workspace workspace, java.awt.Window window) {
        window.setVisible(false);
        window.dispose();
    }

    /** Lays the frame of the desktop window out again and repaints its border. */
    public void refresh(feature.desktop.DesktopWindow window) {
        feature.desktop.DesktopWindows.refreshFrame(window);
    }

    public void addWindow(TabFrame frame, WindowConfiguration windowConfiguration) {
        addWindowRequests.add(new Object[] { frame, windowConfiguration });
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

    public FontSizer getFontSizer() {
        if (fontSizer == null) {
            fontSizer = new FontSizer();
        }
        return fontSizer;
    }

    public LineupLauncher getLineupLauncher() {
        if (lineupLauncher == null) {
            lineupLauncher = new LineupLauncher();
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

    public void openWindows(WindowsSettings addedSettings) {
        openWindowsRequests.add(addedSettings);
    }

    public DemoPopups getDemoPopups() {
        return demoPopups;
    }

    public void open(WindowsSettings windowSettings) {
        openRequests.add(windowSettings);
    }
}
