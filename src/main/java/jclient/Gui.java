package jclient;

import trader.configuration.gui.GuiConfiguration;

public class Gui {
    private GuiConfiguration guiConfiguration;

    public GuiConfiguration guiConfiguration() {
        return guiConfiguration;
    }
}
