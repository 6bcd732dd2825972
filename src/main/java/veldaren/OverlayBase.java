package veldaren;

import java.awt.Window;

/**
 * A popup shown in a window of its own above its parent window, placed in screen coordinates.
 */
public abstract class OverlayBase extends AbstractPopup {

    protected OverlayBase(Window parent, PopupContent content) {
        super(parent, content);
    }
}
