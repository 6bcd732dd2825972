package jclient.scale;

import jclient.ToolWindow;

/**
 * The tool window that shows the price scale of a contract.
 */
public class ScaleWindow extends ToolWindow {

    public ScaleWindow(String title) {
        super(title);
    }
}
