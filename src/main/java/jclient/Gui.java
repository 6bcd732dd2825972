package jclient;

import trader.configuration.gui.GuiConfiguration;

public class Gui {
    private DemoPopups demoPopups;
    private GuiConfiguration guiConfiguration;

    /** The message line of the settings pages, made on first use. */
    public GuiConfiguration guiConfiguration() {
        if (guiConfiguration == null) {
            guiConfiguration = new GuiConfiguration();
        }
        return guiConfiguration;
    }

    public DemoPopups demoPopups() {
        return demoPopups;
    }
}
