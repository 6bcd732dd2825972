package veldaren.plaf;

import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * The root pane look of the application's framed windows.
 */
public class BladeRootPaneUI extends BasicRootPaneUI {
}
