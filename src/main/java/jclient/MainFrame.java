package jclient;

import java.awt.Point;
import jtoolbar.JtsToolbar;

public class MainFrame extends BaseFrame {
    private LayoutSupport layoutSupport;
    private Point location;
    private MessagesPanel messagesPanel;
    private StatusPanel statusPanel;
    private JtsToolbar toolbar;
    private Workspace workspace;
    private int resetLayoutCount;
    private SettingsStore settingsStore;
    private int validateCount;
    private WindowRegistry windowRegistry;

    public LayoutSupport getLayoutSupport() {
        if (layoutSupport == null) {
            layoutSupport = new LayoutSupport();
        }
        return layoutSupport;
    }

    public Point getLocation() {
        return location;
    }

    public MessagesPanel getMessagesPanel() {
        if (messagesPanel == null) {
            messagesPanel = new MessagesPanel();
        }
        return messagesPanel;
    }

    public StatusPanel getStatusPanel() {
        if (statusPanel == null) {
            statusPanel = new StatusPanel();
        }
        return statusPanel;
    }

    public JtsToolbar getToolbar() {
        return toolbar;
    }

    public Workspace getWorkspace() {
        if (workspace == null) {
            workspace = new Workspace();
        }
        return workspace;
    }

    public void resetLayout() {
        resetLayoutCount++;
    }

    public SettingsStore settingsStore() {
        if (settingsStore == null) {
            settingsStore = new SettingsStore();
        }
        return settingsStore;
    }

    public void validate() {
        validateCount++;
    }

    public WindowRegistry windowRegistry() {
        if (windowRegistry == null) {
            windowRegistry = new WindowRegistry();
        }
        return windowRegistry;
    }
}
