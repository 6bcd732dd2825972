package ia.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The state of a portfolio frame: whether its saved layout is being restored, whether it is
 * closing, and whether the user may work in it. A change of the interactive state is passed to
 * onInteractiveChanged; the listener, if any, hears of every change.
 */
public abstract class FrameStateBase {
    private final ChangeListener listener;
    private boolean restoring;
    private boolean closing;
    private boolean interactive = true;

    protected FrameStateBase(ChangeListener listener) {
        this.listener = listener;
    }

    public boolean isRestoring() {
        return restoring;
    }

    public void setRestoring(boolean restoring) {
        if (this.restoring != restoring) {
            this.restoring = restoring;
            fireChanged();
        }
    }

    public boolean isClosing() {
        return closing;
    }

    public void setClosing(boolean closing) {
        if (this.closing != closing) {
            this.closing = closing;
            fireChanged();
        }
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        if (this.interactive != interactive) {
            this.interactive = interactive;
            onInteractiveChanged(interactive);
            fireChanged();
        }
    }

    /** Passes the new interactive state on to the frame. */
    protected abstract void onInteractiveChanged(boolean interactive);

    private void fireChanged() {
        if (listener != null) {
            listener.stateChanged(new ChangeEvent(this));
        }
    }
}
