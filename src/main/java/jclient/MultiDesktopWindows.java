package jclient;

import belvalio.WindowConfiguration;
import java.awt.GraphicsEnvironment;

/** The group windows of the desktops when each desktop opens in a window of its own. */
public class MultiDesktopWindows {

    /**
     * The configuration of a new desktop group window under the name, in a free slot of the
     * workspace and sized to the screen. The caller gives it the toolbar, menu and desktop of
     * the main window type.
     */
    public WindowConfiguration createGroupWindow(Object mainWinType, Object name) {
        return feature.desktop.DesktopWindows.createDesktopWindowConfig(
                AppContext.getInstance().getWorkspace().getFrameSlots().nextFreeSlot(), null, (String) name,
                GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
    }
}
