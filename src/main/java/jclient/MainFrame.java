package jclient;

import jtoolbar.JtsToolbar;

public class MainFrame extends BaseFrame {
    private LayoutSupport layoutSupport;
    private MessagesPanel messagesPanel;
    private jclient.status.StatusPanel statusPanel;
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

    /**
     * The status bar of the window, made on first use: each frame that opens gets a button in it,
     * which goes again when the frame closes.
     */
    public jclient.status.StatusPanel getStatusPanel() {
        if (statusPanel == null) {
            final jclient.status.StatusPanel panel = new jclient.status.StatusPanel();
            java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(new java.awt.event.AWTEventListener() {
                public void eventDispatched(java.awt.AWTEvent event) {
                    java.awt.event.WindowEvent e = (java.awt.event.WindowEvent) event;
                    if (!(e.getWindow() instanceof java.awt.Frame)) {
                        return;
                    }
                    if (e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED) {
                        panel.addWindowButton(e.getWindow());
                    } else if (e.getID() == java.awt.event.WindowEvent.WINDOW_CLOSED) {
                        panel.removeWindowButton(e.getWindow());
                    }
                }
            }, java.awt.AWTEvent.WINDOW_EVENT_MASK);
            statusPanel = panel;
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
