/*
 * Hides the earlier message popup, if any, then opens the new popup over the parent window with
 * the message, timeout and activity setting captured when the task was made.
 */
package veldaren;

import java.awt.Window;

import feature.messages.Message;

/**
 * Builds and shows a message popup on the event thread, in place of the one shown before.
 */
class ShowPopupTask implements Runnable {

    private final WindowMessagePopup old;
    private final WindowMessagePopup popup;
    private final Window parent;
    private final Message message;
    private final int timeout;
    private final boolean removeOnActivity;

    ShowPopupTask(WindowMessagePopup old, WindowMessagePopup popup, Window parent, Message message,
            int timeout, boolean removeOnActivity) {
        this.old = old;
        this.popup = popup;
        this.parent = parent;
        this.message = message;
        this.timeout = timeout;
        this.removeOnActivity = removeOnActivity;
    }

    @Override
    public void run() {
        // A null old popup means no popup was shown before; otherwise it is hidden before the new
        // one opens.
        if (old != null) {
            old.hide();
        }
        WindowMessagePopup.open(popup, parent, message, timeout, removeOnActivity);
    }
}
