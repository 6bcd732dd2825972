/*
 * Manages one sidecar dialog attached to a window: it creates the dialog, tracks the window's
 * movement, resizing and state through listeners, and registers itself with a registry. attach
 * must run first, because it sets the window, the panel and the listener instances that show, hide
 * and detach all use. detach undoes attach in reverse and disposes the panel, after which show and
 * hide return early. The package-level static methods give the separate listener and task classes
 * access to the controller's window, saved bounds, pending-show flag and timer.
 */
package veldaren.sidecar;

import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopListener;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jutils.ChartUtils;

import obtator.jutils.thread.DelayedTimer;

public class SidecarController implements Sidecar
{

    /**
     * The dialog is set in attachPanel and cleared to null in disposePanel; show, hide and
     * repaintPanel all check for null before using it.
     */
    private SidecarDialog panel;

    private SidecarType type;

    /**
     * Holds the anchor rectangle from computeBounds, taken at attach and again on each show; it is
     * passed to SidecarAttentionPopup and exposed through getSavedBounds and setSavedBounds.
     */
    private Rectangle savedBounds = null;

    private Window window;

    /**
     * While this is true, show refuses to display dialogs that hide on move; it changes only
     * through setPendingShow.
     */
    private boolean pendingShow;

    private ComponentListener moveListener;
    private ComponentAdapter resizeAdapter;
    private WindowStateListener stateListener;
    /**
     * The listeners are created once for each controller, so detach can remove the same instances
     * that attach added.
     */
    private final DesktopListener sidecarListener = new SecondaryVisibilityListener(this);

    private SidecarRegistry owner;

    private final WindowListener windowListener = new SidecarCloseListener(this);

    /**
     * The timer is built once with an ActivationCheckTask bound to this controller and is exposed
     * to package classes through getTimer.
     */
    private final DelayedTimer timer = DelayedTimer.create(600, new ActivationCheckTask(this));
    
    /**
     * Creates the sidecar dialog for the window, hooks its listeners and registers this controller with the registry.
     */
    @Override
    public void attach(SidecarType type, Window window, SidecarRegistry registry)
    {
        this.window = window;
        // attachPanel also stores the panel in the field, so getDialog works from here on.
        this.panel = attachPanel(this.window);

        // The bounds are computed after the window is set, because computeBounds reads
        // this.window.
        savedBounds = computeBounds();

        this.owner = registry;
        this.type = type;

        // Listeners left over from an earlier attach are removed from the current window before
        // new ones replace the fields, so no instance stays registered twice.
        if (this.moveListener != null) this.window.removeComponentListener(this.moveListener);
        if (this.stateListener != null) this.window.removeWindowStateListener(this.stateListener);
        if (this.resizeAdapter != null) this.window.removeComponentListener(this.resizeAdapter);

        this.moveListener = new SidecarComponentListener(this);
        this.resizeAdapter = new SidecarHostMoveListener(this);
        this.stateListener = new SidecarWindowStateListener(this);

        // The window-state and desktop listeners are added only for an ActivatableWindow; the move
        // listener goes through bindMoveListener, which picks the component to watch.
        if (this.window instanceof ActivatableWindow)
        {
            ActivatableWindow dcp = (ActivatableWindow) this.window;

            dcp.addWindowStateListener(this.stateListener);
            dcp.addDesktopListener(sidecarListener);

            bindMoveListener(dcp.isDetached());

            // The dialog hides on move if the settings ask for it or if the dialog forces it;
            // either one is enough.
            boolean hideOnMove = getDialog().getSettings().hideSidecarOnMove();
            if (hideOnMove == false)
            {
                if (getDialog().forcesHideOnMove())
                    hideOnMove = true;
            }

            if (hideOnMove == true)
            {
                dcp.addComponentListener(this.resizeAdapter);

                if (dcp.isDetached())
                {
                    // When detached, the resize adapter also watches the host container's
                    // component and the frame component; removing it first keeps each one from
                    // being added twice.
                    dcp.getHost().getContainer().getComponent().removeComponentListener(this.resizeAdapter);
                    dcp.getFrameComponent().removeComponentListener(this.resizeAdapter);
                    dcp.getHost().getContainer().getComponent().addComponentListener(this.resizeAdapter);
                    dcp.getFrameComponent().addComponentListener(this.resizeAdapter);
                }
            }
        }
        else
        {
            boolean hideOnMove = getDialog().getSettings().hideSidecarOnMove();
            if (hideOnMove == false)
            {
                if (getDialog().forcesHideOnMove())
                    hideOnMove = true;
            }

            if (hideOnMove == true)
            {
                this.window.addComponentListener(this.resizeAdapter);
            }
            // A plain window gets the move listener directly, with no detached case to handle.
            this.window.addComponentListener(this.moveListener);
        }

        // The global AWT listener is installed only for dialogs that close on deactivate; detach
        // checks the same flag before removing it.
        if (!getDialog().isCloseOnDeactivate()) {
            owner.setSidecar(type, this);
            return;
        }
        eventListener = new SidecarWindowWatcher(this.window, getDialog(), this);
        // It receives window and window-focus events from every window in the toolkit, not only
        // this one.
        Toolkit.getDefaultToolkit().addAWTEventListener(eventListener, AWTEvent.WINDOW_EVENT_MASK | AWTEvent.WINDOW_FOCUS_EVENT_MASK);
        owner.setSidecar(type, this);
    }

    /**
     * The field is set only on the close-on-deactivate path of attach.
     */
    private AWTEventListener eventListener;

    protected void hideSidecar()
    {
        hide(true);
    }

    @Override
    public void hide(boolean internal)
    {
        SidecarDialog sd = getDialog();

        // A dialog that overrides hide takes its own path, even when it is already hidden.
        if (sd != null && sd.overridesHide())
        {

            panel.performHide();
            return;
        }

        if ((panel == null) || (panel.isVisible() == false)) return;

        // An internal hide is immediate; any other hide fades out.
        if (internal)
        {
            panel.setVisible(false);
        }
        else
        {
            panel.setFadeVisible(false, false);
        }
    }

    /**
     * Does nothing without a panel or when it is already visible. While a show is pending, dialogs
     * that hide on move stay hidden. The bounds are saved before relocating; once shown, a frame
     * flies from them to the sidecar to draw the user's attention to it.
     */
    @Override
    public void show(boolean forced)
    {
        if ((panel == null) || (panel.isVisible()))
        {
            return;
        }

        // The pending flag blocks the show only for dialogs that hide on move; any other dialog
        // shows anyway.
        if (this.pendingShow)
        {
            if (this.panel.getSettings().hideSidecarOnMove()) return;
            if (getDialog().forcesHideOnMove()) return;
        }
        this.savedBounds = computeBounds();

        repaintPanel();

        // The same check runs again after the refresh, so the method never acts on a panel that is
        // by then visible or null.
        if ((panel == null) || (panel.isVisible()))
        {
            return;
        }

        if (forced)
        {
            // A forced show appears at once; any other show fades in.
            panel.setVisible(true);
        }
        else
        {
            panel.setFadeVisible(true, false);
        }
        panel.toFront();
        SidecarAttentionPopup.show(window, panel, savedBounds);
    }

    protected void repaintPanel()
    {
        if (this.panel == null) return;
        this.panel.refresh();
        this.panel.repaint();
    }

    protected Rectangle computeBounds()
    {
        Rectangle bounds;
        // For a detached ActivatableWindow the bounds come from the host container's component
        // rather than from the window itself.
        if (this.window instanceof ActivatableWindow)
        {
            ActivatableWindow dcp = (ActivatableWindow) this.window;
            if (dcp.isDetached())
                bounds = dcp.getHost().getContainer().getComponent().getBounds();
            else
                bounds = this.window.getBounds();
        }
        else
        {
            bounds = this.window.getBounds();
        }
        return bounds;
    }

    @Override
    public void show()
    {
        show(true);
    }

    @Override
    public SidecarDialog getDialog()
    {
        return this.panel;
    }

    @Override
    public SidecarType getType()
    {
        return this.type;
    }

    public SidecarDialog createPanel(Window parent) 
    {
        // Any parent that is not a JFrame is cast to JDialog, so parent must be one of the two or
        // the cast throws.
        if (parent instanceof JFrame) {
            return new SidecarDialog((JFrame)parent, new DefaultSidecarPlacement(parent));
        } else {
            return new SidecarDialog((JDialog)parent, new DefaultSidecarPlacement(parent));
        }
    }

    private SidecarDialog attachPanel(Window parent) 
    {
        SidecarDialog sd = createPanel(parent);
        // The field is set before the listener is added, so getDialog already returns the new
        // dialog while the WindowCloseTask is scheduled.
        this.panel = sd;
        sd.addWindowListener(this.windowListener);

        ChartUtils.execute(new WindowCloseTask(this, sd));
        return sd;
    }

    protected void detach()
    {
        // Removing a listener that was never added has no effect in AWT, so these calls are
        // harmless whichever branch attach took.
        this.window.removeComponentListener(this.moveListener);
        this.window.removeWindowStateListener(this.stateListener);
        this.window.removeComponentListener(this.resizeAdapter);

        if (this.window instanceof ActivatableWindow)
        {
            ActivatableWindow dcp = (ActivatableWindow) this.window;

            dcp.removeDesktopListener(sidecarListener);
            if (dcp.isDetached())
            {
                dcp.getFrameComponent().removeComponentListener(this.moveListener);
                dcp.getHost().getContainer().getComponent().removeComponentListener(this.moveListener);
                dcp.getFrameComponent().removeComponentListener(this.resizeAdapter);
                dcp.getHost().getContainer().getComponent().removeComponentListener(this.resizeAdapter);
            }
            else
            {
                this.window.removeComponentListener(this.moveListener);
            }
        }
        else
        {
            this.window.removeComponentListener(this.moveListener);
        }

        // Unregistering happens while the panel still exists, because the next lines still read
        // getDialog.
        this.owner.removeSidecar(this);

        if (getDialog().isCloseOnDeactivate())
            Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
        // Disposal comes last, since it sets panel to null and the check above needs the dialog.
        disposePanel();
    }

    private void bindMoveListener(boolean detached)
    {
        if (!(this.window instanceof ActivatableWindow))
            return;
        ActivatableWindow dcp = (ActivatableWindow) this.window;

        // When detached, movement is tracked on the host container's component and the frame
        // component rather than on the window; each listener is removed before it is added so it
        // stays registered once.
        if (detached)
        {
            dcp.removeComponentListener(this.moveListener);

            dcp.getHost().getContainer().getComponent().removeComponentListener(this.moveListener);
            dcp.getFrameComponent().removeComponentListener(this.moveListener);

            dcp.getHost().getContainer().getComponent().addComponentListener(this.moveListener);
            dcp.getFrameComponent().addComponentListener(this.moveListener);
            return;
        }

        // When not detached, the window itself is watched, and any registrations on the host
        // components are removed if the window still reports itself detached.
        dcp.removeComponentListener(this.moveListener);
        dcp.addComponentListener(this.moveListener);

        if (dcp.isDetached())
        {
            dcp.getHost().getContainer().getComponent().removeComponentListener(this.moveListener);
            dcp.getFrameComponent().removeComponentListener(this.moveListener);
        }
    }

    protected void disposePanel()
    {
        // Repeated calls are harmless: after the first one the panel is null and this returns.
        if (getDialog() == null) return;
        if (getDialog().isVisible())
        {
            getDialog().setVisible(false);
        }
        getDialog().removeWindowListener(this.windowListener);
        getDialog().dispose();
        // Clearing the field makes later show, hide and repaintPanel calls do nothing.
        this.panel = null;
    }

    /**
     * These static hooks let the package's listener and task classes reach private state, with the
     * controller passed in explicitly.
     */
    static void rebindMoveListener(SidecarController controller, boolean detached)
    {
        controller.bindMoveListener(detached);
    }

    static boolean setPendingShow(SidecarController controller, boolean pendingShow)
    {
        controller.pendingShow = pendingShow;
        // It returns the value it was given, so a caller can set the flag and test it in one
        // expression.
        return pendingShow;
    }

    static Window getWindow(SidecarController controller)
    {
        return controller.window;
    }

    static Rectangle getSavedBounds(SidecarController controller)
    {
        return controller.savedBounds;
    }

    static Rectangle setSavedBounds(SidecarController controller, Rectangle savedBounds)
    {
        controller.savedBounds = savedBounds;
        return savedBounds;
    }

    static DelayedTimer getTimer(SidecarController controller)
    {
        return controller.timer;
    }
}
