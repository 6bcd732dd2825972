package veldaren.plaf;

import java.awt.event.MouseEvent;

/**
 * A component that sees the mouse events meant for it before they are handled, and may consume
 * them.
 */
public interface MouseInterceptor {

    void interceptMouseEvent(MouseEvent e);
}
