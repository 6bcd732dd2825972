package jclient;

import belvalio.WindowConfiguration;
import java.awt.GraphicsEnvironment;

public class DesktopWindows {
    /**
     * The configuration of a new desktop window under the name, in a free slot of the workspace
     * and sized to the screen.
     */
    public WindowConfiguration createDesktopWindow(Object name) {
        return feature.desktop.DesktopWindows.createDesktopWindowConfig(
                AppContext.getInstance().getWorkspace().getFrameSlots().nextFreeSlot(), null, (String) name,
                GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
    }
}
