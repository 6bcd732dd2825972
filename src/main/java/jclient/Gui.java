package jclient;

import trader.configuration.gui.GuiConfiguration;

public class Gui {
    private DemoPopups demoPopups;
    private GuiConfiguration guiConfiguration;

    public GuiConfiguration guiConfiguration() {
        return guiConfiguration;
    }

    public DemoPopups demoPopups() {
        return demoPopups;
    }
}
