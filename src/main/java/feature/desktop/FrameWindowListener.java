package feature.desktop;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import veldaren.plaf.CloseWindowEvent;

import jutils.ChartUtils;

/**
 * 虚拟桌面窗口事件监听器
 *
 */
class FrameWindowListener extends WindowAdapter {

    final ActivatableWindow owner;

    FrameWindowListener(ActivatableWindow owner) {
        this.owner = owner;
    }

    /**
     * Invoked when a window is in the process of being closed.
     *
     * @see java.awt.Window#setDefaultCloseOperation
     */
    @Override
    public void windowClosing(WindowEvent e) {
        // Closing goes on only if either close flag is set. Otherwise the event is dropped before
        // the confirmation prompt and nothing is marked.
        if (!(owner.isCloseEnabled() || owner.isCloseAllowed())) {
            return;
        }
        if (!owner.confirmClose()) {
            return;
        }
        // Only a real WINDOW_CLOSING id marks the owner as closing. Events with another id still
        // reach onCloseFrame without that mark.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            ActivatableWindow.markClosing(owner);
        }
        // Events that are not a CloseWindowEvent pass reason 0.
        int reason = e instanceof CloseWindowEvent ? ((CloseWindowEvent) e).getReason() : 0;
        owner.onCloseFrame(false, reason);
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // The hidden flag makes this run only once. After the first pass the listener is removed
        // and the owner is flagged hidden, so a repeated closed event does nothing.
        boolean isHidden = ActivatableWindow.isHidden(this.owner);
        if (!isHidden) {
            e.getWindow().removeWindowListener(this);
            owner.onClosed();
            ActivatableWindow.setHidden(this.owner, true);
        }
    }

    /**
     * Invoked when a window is changed from a normal to a minimized state. For
     * many platforms, a minimized window is displayed as the icon specified in
     * the window's iconImage property.
     *
     * @see java.awt.Frame#setIconImage
     */
    @Override
    public void windowIconified(WindowEvent e) {
        owner.onMinimized();
    }

    /**
     * Invoked when a window is changed from a minimized to a normal state.
     */
    @Override
    public void windowDeiconified(WindowEvent e) {
        int state = owner.getExtendedState();
        // clear a remaining iconified flag on platforms that keep it
        if (ChartUtils.needsDeiconifyFix() && 0 != (state & Frame.ICONIFIED)) {
            owner.setExtendedState(state & ~Frame.ICONIFIED);
        }
        owner.onRestored();
    }

    /**
     * Invoked when the window is set to be the user's active window, which
     * means the window (or one of its subcomponents) will receive keyboard
     * events.
     */
    @Override
    public void windowActivated(WindowEvent e) {
        owner.onActivated();
    }

    @Override
    public void windowOpened(WindowEvent e) {
        owner.onOpened();
    }

    @Override
    public void windowStateChanged(WindowEvent e) {
        // The owner is notified before the adapter's default handling runs.
        ActivatableWindow.stateChanged(this.owner);
        super.windowStateChanged(e);
    }

}
