package veldaren;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * A popup that shows its content over a parent window for a time: until the timeout passes
 * (Integer.MAX_VALUE for none) or it is hidden. Its window listeners hear of it opening and
 * closing as if it were a window of its own.
 */
public abstract class AbstractPopup implements PopupHandle {

    private final Window parent;
    private final PopupContent content;
    private final List<WindowListener> listeners = new CopyOnWriteArrayList<WindowListener>();
    private HideHandler hideHandler;
    private boolean removeOnActivity;
    private boolean shown;
    private double opacity = 1.0;
    private Timer timer;

    protected AbstractPopup(Window parent, PopupContent content) {
        this.parent = parent;
        this.content = content;
    }

    public Window getParent() {
        return parent;
    }

    public PopupContent getContent() {
        return content;
    }

    /**
     * Shows the popup at x, y (in the parent's coordinates when {@link #usesWindowCoordinates()},
     * else on the screen); it hides itself after timeout milliseconds unless that is
     * Integer.MAX_VALUE. Subclasses show the content, then call {@link #onShown()}.
     */
    public void showAt(int x, int y, int timeout) {
        shown = true;
        if (timeout != Integer.MAX_VALUE) {
            timer = new Timer(timeout, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    hidePopup();
                }
            });
            timer.setRepeats(false);
            timer.start();
        }
    }

    /** Tells the listeners that the popup opened. */
    protected void onShown() {
        WindowEvent e = new WindowEvent(parent, WindowEvent.WINDOW_OPENED);
        for (WindowListener l : listeners) {
            l.windowOpened(e);
        }
    }

    public boolean isShown() {
        return shown;
    }

    /** Takes the popup off the screen and tells its hide handler; nothing when it is not shown. */
    public void hidePopup() {
        if (!shown) {
            return;
        }
        shown = false;
        close();
        if (hideHandler != null) {
            hideHandler.popupHidden();
        }
    }

    /** Closes the popup for good. */
    public void closePopup() {
        hidePopup();
    }

    /** Removes the content and tells the listeners that the popup closed. */
    public void close() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        WindowEvent e = new WindowEvent(parent, WindowEvent.WINDOW_CLOSED);
        for (WindowListener l : listeners) {
            l.windowClosed(e);
        }
    }

    /** Whether showAt takes coordinates in the parent window rather than on the screen. */
    public boolean usesWindowCoordinates() {
        return false;
    }

    /** Whether the user's next click or focus change elsewhere hides the popup. */
    public void setRemoveOnActivity(boolean removeOnActivity) {
        this.removeOnActivity = removeOnActivity;
    }

    public boolean isRemoveOnActivity() {
        return removeOnActivity;
    }

    public void setHideHandler(HideHandler hideHandler) {
        this.hideHandler = hideHandler;
    }

    public void addWindowListenerBridge(WindowListener listener) {
        listeners.add(listener);
    }

    public void unregister(WindowListener listener) {
        listeners.remove(listener);
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
        content.asComponent().repaint();
    }

    @Override
    public double getOpacity() {
        return opacity;
    }

    @Override
    public boolean isFocusable() {
        return true;
    }
}
