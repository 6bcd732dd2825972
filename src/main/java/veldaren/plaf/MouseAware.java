package veldaren.plaf;

import java.awt.event.MouseEvent;

/**
 * A component that is handed the mouse events of the panel holding it.
 */
public interface MouseAware {

    void handleMouse(MouseEvent e);
}
