package veldaren.plaf;

import java.awt.event.MouseEvent;

/**
 * A component that closes the popup it has open when the user clicks elsewhere.
 */
public interface PopupCloser {

    void closePopup(MouseEvent event);
}
