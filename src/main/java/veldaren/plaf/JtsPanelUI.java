package veldaren.plaf;

import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Panel UI of the application's panels; subclasses paint over what the panel draws.
 */
public class JtsPanelUI extends BasicPanelUI {
}
