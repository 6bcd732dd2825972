package veldaren;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;

/**
 * Hides a message popup that goes away on user activity when the focus moves.
 */
class PopupFocusListener implements AWTEventListener {

    private final WindowMessagePopup owner;

    PopupFocusListener(WindowMessagePopup owner) {
        this.owner = owner;
    }

    @Override
    public void eventDispatched(AWTEvent e) {
        if (e.getID() != FocusEvent.FOCUS_GAINED) {
            return;
        }
        AbstractPopup popup = WindowMessagePopup.popupOf(owner);
        if (popup != null && popup.isShown() && popup.isRemoveOnActivity()) {
            owner.hide();
        }
    }
}
