package veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.messages.MessagePopupListener;

//	we also bridge the gap between the listeners that WindowMessagePopup wishes to know about and the window events
// that they really care about
class WindowListenerBridge extends WindowAdapter {
    final MessagePopupListener listener;
    final WindowMessagePopup owner;

    WindowListenerBridge(WindowMessagePopup thisOne, MessagePopupListener listener1) {
        owner = thisOne;
        listener = listener1;
    }

    @Override
	public void windowOpened(WindowEvent e) {
        // A null listener is allowed; opens are then ignored.
        if (listener == null)
            return;
        listener.popupOpened(WindowMessagePopup.popupOf(owner));
    }

    @Override
	public void windowClosed(WindowEvent e) {
        if (listener != null)
            listener.popupClosed(WindowMessagePopup.popupOf(owner));
        // Unregistering runs even without a listener, after any closed notice has been sent.
        WindowMessagePopup.popupOf(owner).unregister(this);
    }
}
