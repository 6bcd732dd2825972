package jclient;

import belvalio.WindowConfiguration;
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

    /** Takes the window configurations of the settings into the workspace, to be shown. */
    public void apply(WindowsSettings settings) {
        Workspace workspace = getWorkspace();
        for (WindowConfiguration configuration : settings.getConfigurations()) {
            workspace.add(configuration);
        }
    }

    public Tabs getTabs() {
        if (tabs == null) {
            tabs = new Tabs();
        }
        return tabs;
    }
}
