package jclient;

import belvalio.WindowsSettings;

/**
 * The desktop of the client: its workspace and the tabs of its windows.
 */
public class DesktopManager {
    private Tabs tabs;

    /** The workspace that the desktop shows. */
    public Workspace getWorkspace() {
        return AppContext.getInstance().getWorkspace();
    }

    /** Takes the window configurations of the settings into the workspace and shows them. */
    public void apply(WindowsSettings settings) {
        AppContext.getInstance().getWindowManager().openWindows(settings);
    }

    public Tabs getTabs() {
        if (tabs == null) {
            tabs = new Tabs();
        }
        return tabs;
    }
}
