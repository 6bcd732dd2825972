package jclient;

import jtoolbar.JtsToolbar;

public class MainFrame extends BaseFrame {
    private LayoutSupport layoutSupport;
    private MessagesPanel messagesPanel;
    private StatusPanel statusPanel;
    private JtsToolbar toolbar;
    private Workspace workspace;
    private SettingsStore settingsStore;
    private WindowRegistry windowRegistry;
    private final PageManager pageManager = new PageManager();

    public LayoutSupport getLayoutSupport() {
        if (layoutSupport == null) {
            layoutSupport = new LayoutSupport();
        }
        return layoutSupport;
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

    /** The toolbar the window shows, set when the window builds its toolbar strip. */
    protected void setToolbar(JtsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The factories that build the pages of the contents the window shows. */
    public PageManager getPageManager() {
        return pageManager;
    }

    public Workspace getWorkspace() {
        if (workspace == null) {
            workspace = new Workspace();
        }
        return workspace;
    }

    /** Lays the window out again from its components. */
    public void resetLayout() {
        getContentPane().invalidate();
        validate();
        repaint();
    }

    public SettingsStore settingsStore() {
        if (settingsStore == null) {
            settingsStore = new SettingsStore();
        }
        return settingsStore;
    }

    public WindowRegistry windowRegistry() {
        if (windowRegistry == null) {
            windowRegistry = new WindowRegistry();
        }
        return windowRegistry;
    }
}
