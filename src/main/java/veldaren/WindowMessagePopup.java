/*
 * Shows a Message in a popup centred over a parent window and records the most recently opened
 * popup as current. The static show methods return a new WindowMessagePopup at once. They queue,
 * with ChartUtils.invokeLater, a ShowPopupTask carrying the previously current popup, the new one,
 * the parent, the message, the timeout and removeOnActivity. open builds the content panel, the
 * popup and its listeners, shows it, and makes it current. A focus-event listener added to the AWT
 * toolkit in initialize stays registered until hide removes it.
 */
package veldaren;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;

import javax.swing.JComponent;

import feature.messages.Message;
import feature.messages.MessageCallback;

import jutils.ChartUtils;

public class WindowMessagePopup {

    private final int             timeout;
    private AbstractPopup         popup;
    private CheckableItemPanel    messageContent;

    /**
     * One listener per instance, so hide removes exactly the listener that initialize added.
     */
    private final AWTEventListener eventListener = new PopupFocusListener(this); 

    public WindowMessagePopup(final int timeout) {
        this.timeout = timeout;
    }

    public static WindowMessagePopup showText(
            final Window parent,
            final String text
        ) {

        // Plain text gets no timeout and is not removed on activity.
        return showTextInteractive(parent, text, false);
    }

    public static WindowMessagePopup showTextInteractive(
            final Window parent,
            final String text,
            final boolean removeOnActivity
        ) {

        return showMessageWithTimeout(parent, new TextMessage(text), Integer.MAX_VALUE, removeOnActivity);

    }


    public static WindowMessagePopup showTimedText(final Window parent, final String text) {
        return showMessageWithTimeout(parent, new TimedTextMessage(text), Integer.MAX_VALUE, false);
    }

    public static WindowMessagePopup showMessage(
            final Window parent,
            final Message message
        ) {
        // Unlike showText, a Message with no timeout is set to be removed on activity.
        return showMessageWithTimeout(parent, message, Integer.MAX_VALUE, true);
    }

    public static WindowMessagePopup showTimedMessage(final Window parent, final Message message) {
        // The only show path with a finite timeout, 5000; the popup is not removed on activity.
        return showMessageWithTimeout(parent, message, 5000, false);
    }

    private static WindowMessagePopup showMessageWithTimeout(
            final Window parent,
            final Message message,
            final int timeout,
            final boolean removeOnActivity
        ) {

        // A message that declines to show gives null, so callers of every show method must allow
        // for a null result.
        if (!message.shouldShow()) return null;

        // Read now, on the calling thread, so the task receives the popup that was current before
        // this one is opened.
        final WindowMessagePopup old = instance;

        final WindowMessagePopup result = new  WindowMessagePopup(timeout);

        ChartUtils.invokeLater(new ShowPopupTask(old, result, parent, message, timeout, removeOnActivity));

        // Returned before its popup is built: until initialize has run, getPopup gives null and
        // hide and close act only on the listener.
        return result;

    }

    public void hide() {
        if (popup != null) {
            popup.hidePopup();
        }
        // Runs whether or not a popup was ever built.
        Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
    }

    public void close() {
        if (popup != null) {
            popup.closePopup();
        }
        // closePopup comes first; hide then also hides the popup and removes the focus listener.
        hide();
    }

    /**
     * Creates an overlay window showing the given content over the parent.
     */
    public static OverlayWindow createSimplePopup(Window parent, PopupContent content) {
        return new OverlayWindow(parent, content);
    }

    public static AbstractPopup createPopupFor(
            final Window parent,
            final PopupContent content
        ) {

        final int width = ((JComponent)content).getPreferredSize().width;
        final int height = ((JComponent)content).getPreferredSize().height;

        // Centres the content in the parent: a 300x100 content in an 800x600 parent gives x 250
        // and y 250.
        final int x = (parent.getWidth() - width) / 2;
        final int y = (parent.getHeight() - height) / 2;

        // For example, an 800-wide content in an 800-wide parent gives x 0, and 0 + 800 >= 800, so
        // an OverlayWindow is used instead of an in-window popup.
        final boolean parentTooSmall =
            x + width >= parent.getWidth() ||
            y + height >= parent.getHeight();

        if (parentTooSmall) {
            return new OverlayWindow(parent, content);
        }

        return new InWindowPopup(parent, content);
    }

    private void initialize(
            final Window parent,
            final Message message,
            final int timeout,
            final boolean removeOnActivity
        ) {

        Toolkit.getDefaultToolkit().addAWTEventListener(eventListener,
                AWTEvent.FOCUS_EVENT_MASK);

        messageContent = new CheckableItemPanel(this, message);

        popup = createPopupFor(parent, messageContent);

        popup.setRemoveOnActivity(removeOnActivity);

        popup.setHideHandler(new HideHandler(this));

        final MessageCallback msg = message.getCallback();

        popup.addWindowListenerBridge(new WindowListenerBridge(this, msg));

        final int width = messageContent.getPreferredSize().width;
        final int height = messageContent.getPreferredSize().height;

        final int relativeX = (parent.getWidth() - width) / 2;
        final int relativeY = (parent.getHeight() - height) / 2;
        int x = relativeX;
        int y = relativeY;

        // Example: an offset of 250 with the parent at screen x 100 gives x 350.
        // getLocationOnScreen requires the parent to be showing.
        if (!popup.usesWindowCoordinates()) {
        	// the popup is positioned in screen coordinates,
        	// so add the parent's location on screen
        	x = (relativeX+parent.getLocationOnScreen().x);
        	y = (relativeY+parent.getLocationOnScreen().y);
		}

        popup.showAt(x, y, timeout);

    }

    public PopupHandle getPopup() {
        return popup;
    }

    /**
     * whether this popup has no timeout
     */
    public boolean isModal() {
        return timeout == Integer.MAX_VALUE;
    }

    /**
     * The popup most recently opened; each show call reads it to hand to its task.
     */
    private static WindowMessagePopup instance;

    /** Builds and shows the popup of the message; it becomes the one shown now. */
    static void open(WindowMessagePopup popup, Window parent, Message message, int timeout,
            boolean removeOnActivity) {
        popup.initialize(parent, message, timeout, removeOnActivity);
        // Recorded only after initialize returns, so an exception there leaves the previous popup
        // as current.
        instance = popup;
    }

    static AbstractPopup popupOf(WindowMessagePopup popup) {
        return popup.popup;
    }
}
