/*
 * Registered as an AWT event listener, eventDispatched stores window activation, deactivation and
 * dual-window state events in pendingEvent and triggers the throttle. The throttle's
 * InvokeLaterTask posts a PendingEventDispatchTask, which calls dispatchPendingEvent on whatever
 * event is stored at that moment. Events are dropped while modalOpen is set. An activated related
 * window shows the sidecar and restores scanner cell editors. Activation that moves to an
 * unrelated window pins the sidecar and clears scanner selections. Loss of activation to no Java
 * window is left to a later ModalCloseTask.
 */
package veldaren.sidecar;

import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopWindow;
import feature.desktop.DualWindowEvent;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;

import jutils.Dispatcher;
import jutils.DetachableContainer;
import jutils.thread.ThrottleFactory;

import scanner.sidecar.ScannerRow;
import scanner.sidecar.ScannerTabContent;
import scanner.sidecar.SidecarScannerTable;

import trader.tab.TabContent;
import trader.tab.TabPage;

import obtator.jutils.thread.DelayedTimer;

/**
 * Follows activation and deactivation of the main window and its sidecar dialog and
 * updates the sidecar state and the scanner tables accordingly.
 */
public class SidecarWindowWatcher implements AWTEventListener {
    private final Window window;
    private final SidecarDialog host;
    private final Sidecar controller;
    /**
     * Each new qualifying event replaces the previous one, so dispatch acts on the most recent
     * event only.
     */
    private WindowEvent pendingEvent;
    /**
     * Set when focus moves into a modal dialog and cleared when any modal dialog deactivates,
     * closes or is closing.
     */
    private boolean modalOpen = false;

    /**
     * Built by ThrottleFactory with 100 and an InvokeLaterTask; every stored event calls trigger,
     * and the task chain ends in dispatchPendingEvent.
     */
    private final DelayedTimer throttle = ThrottleFactory.create(100, new InvokeLaterTask(this));

    public SidecarWindowWatcher(Window window,
                                SidecarDialog host,
                                Sidecar controller) {
        this.window = window;
        this.host = host;
        this.controller = controller;
    }


    @Override
    public void eventDispatched(AWTEvent event) {
        int id = event.getID();
        // Runs before the modal check so that a modal dialog's own deactivation clears the flag,
        // and that same event is then stored.
        trackModalDialog(event);
        if (isModalOpen()) return;
        if (id == WindowEvent.WINDOW_ACTIVATED || id == WindowEvent.WINDOW_DEACTIVATED) {
            pendingEvent = (WindowEvent)event;
            if(pendingEvent.getWindow() instanceof DesktopWindow) {
                // translateEvent may supply a replacement event; a null result keeps the original.
                WindowEvent windowEvent = ((DesktopWindow) pendingEvent.getWindow()).translateEvent(pendingEvent);
                pendingEvent = windowEvent != null ? windowEvent : pendingEvent;
            }
            throttle.trigger();
        } else if(id == WindowEvent.WINDOW_STATE_CHANGED &&
                event instanceof DualWindowEvent) {
            // State changes pass only as DualWindowEvents, whose inner ID dispatchPendingEvent
            // reads later.
            pendingEvent = (WindowEvent)event;
            throttle.trigger();
        }
    }

    private boolean isModalOpen() {
        return modalOpen;
    }

    private void trackModalDialog(AWTEvent event) {
        int id = event.getID();
        if (id == WindowEvent.WINDOW_LOST_FOCUS) {
            // A lost-focus event whose opposite is a modal dialog means focus has just entered
            // that dialog.
            Window oppositeWindow = ((WindowEvent) event).getOppositeWindow();
            if (oppositeWindow instanceof Dialog) {
                if (((Dialog) oppositeWindow).isModal()) {
                    modalOpen = true;
                }
            }
        } else if (id == WindowEvent.WINDOW_CLOSING || id == WindowEvent.WINDOW_DEACTIVATED || id == WindowEvent.WINDOW_CLOSED) {
            Object source = ((WindowEvent) event).getSource();
            if (source instanceof Dialog) {
                if(((Dialog)source).isModal()) modalOpen = false;
            }
        }
    }

    private void handleActivation(WindowEvent event) {
        // Windows the host reports as compatible are ignored entirely.
        if(host.isCompatibleWith(event.getWindow())) return;
        if(isRelatedWindow(event.getWindow())) {
            if(host == event.getWindow() ||
                    isActiveWindow(event.getWindow())) {
                if(host.isVisible()) return;
                // The visible state is true only when activation came from another Java window; a
                // null opposite means it came from outside the application.
                controller.setVisibleState(event.getOppositeWindow() != null);
                restoreCellEditors();
                return;
            }
        }
        // Reached when the activated window is unrelated, or is related but not the host and not
        // active.
        if(host.isVisible()) {
            controller.setPinned(true);
            clearTableSelections();
        }
    }

    private boolean isActiveWindow(Window window) {
        boolean active = window.isActive();
        if(window instanceof JFrame) {
            // An iconified JFrame counts as inactive even if isActive reports true.
            active &= ((JFrame) window).getState() != JFrame.ICONIFIED;
        }
        if(window instanceof ActivatableWindow) {
            if(((ActivatableWindow) window).hasHostFrame())
                active = ((ActivatableWindow) window).getHostFrame().isFrameActive();
        }
        return active;
    }

    private void handleDeactivation(WindowEvent event) {
        Window oppositeWindow = event.getOppositeWindow();
        if(oppositeWindow == null) {
            if(!host.isVisible()) return;
            // Deferred so that the activity check in ModalCloseTask sees any activation that is
            // queued behind this event.
            Dispatcher.invokeLater(new ModalCloseTask(this));
            return;
        }
        boolean close;
        if(isRelatedWindow(event.getOppositeWindow())) return;
        // While the main window is active, deactivation is handled only if its host frame is also
        // active.
        if(window.isActive()) {
            if(!isMainWindowActive()) return;
        }
        close = !host.isActive();

        if(close) {
            if(!host.isVisible()) return;
            controller.setPinned(true);
            clearTableSelections();
        }
    }

    private boolean isMainWindowActive() {
        // False unless the main window is an ActivatableWindow with a host frame and that frame is
        // active.
        if(!(window instanceof ActivatableWindow)) return false;
        if(!((ActivatableWindow)window).hasHostFrame()) return false;
        return ((ActivatableWindow)window).getHostFrame().isFrameActive();
    }

    protected void restoreCellEditors() {
        // Works only when the main window is a TabPage showing ScannerTabContent with at least one
        // row; every row's table must be a SidecarScannerTable or the cast throws.
        if(!(window instanceof TabPage)) return;
        TabPage page = (TabPage) window;
        TabContent l =page.getTabContent();
        if(!(l instanceof ScannerTabContent)) return;
        List<ScannerRow> rows = ((ScannerTabContent) l).getRows();
        if(Dispatcher.isEmpty(rows)) return;
        for (ScannerRow row : rows) {
            ((SidecarScannerTable)row.getTable()).restoreCellEditor();
        }
    }

    private void clearTableSelections() {
        // Uses the same guard chain as restoreCellEditors, then clears the selection of every
        // row's table.
        if(!(window instanceof TabPage)) return;
        TabPage page = (TabPage) window;
        TabContent l =page.getTabContent();
        if(!(l instanceof ScannerTabContent)) return;
        List<ScannerRow> rows = ((ScannerTabContent) l).getRows();
        if(Dispatcher.isEmpty(rows)) return;
        for (ScannerRow row : rows) {
            row.getTable().clearSelection();
        }
    }

    private void dispatchPendingEvent() {
        // The field is read once, so the rest of the method works on one event even if
        // eventDispatched replaces the field.
        WindowEvent pendingEvent = this.pendingEvent;
        if (pendingEvent == null) return;
        switch (pendingEvent.getID()) {
            case WindowEvent.WINDOW_ACTIVATED -> {
                handleActivation(pendingEvent);
                return;
            }
            case WindowEvent.WINDOW_DEACTIVATED -> {
                handleDeactivation(pendingEvent);
                return;
            }
        }
        // Other IDs fall through; for a DualWindowEvent, getId supplies the logical ID and
        // getWindowEvent the event to handle, so a state-change event carrying WINDOW_ACTIVATED
        // goes to handleActivation.
        if(pendingEvent instanceof DualWindowEvent) {
            switch (((DualWindowEvent) pendingEvent).getId()) {
                case WindowEvent.WINDOW_ACTIVATED -> handleActivation(((DualWindowEvent) pendingEvent).getWindowEvent());
                case WindowEvent.WINDOW_DEACTIVATED -> handleDeactivation(((DualWindowEvent) pendingEvent).getWindowEvent());
            }
        }
    }

    /**
     * Related means the main window, the host, a SidecarDialog owned by the main window, a
     * descendant of either window, a window the host accepts as owner, or a DetachableContainer.
     */
    private boolean isRelatedWindow(Window owner) {
        if(owner == window || owner == host ||
                (owner instanceof SidecarDialog &&
                        ((SidecarDialog) owner).getOwnerWindow() == window) ||
                        window.isAncestorOf(owner)) return true;
        if(host.isAncestorOf(owner) ||
                host.acceptsOwner(owner) ||
                owner instanceof DetachableContainer) return true;
        // Otherwise it climbs to the parent window, and at the top it follows an
        // ActivatableWindow's host frame window, with each step applying the same tests.
        if(owner.getParent() != null && owner.getParent() instanceof Window)
            return isRelatedWindow((Window) owner.getParent());
        return owner instanceof ActivatableWindow && ((ActivatableWindow)owner).hasHostFrame() &&
                isRelatedWindow(((ActivatableWindow)owner).getHostFrame().getFrameWindow());
    }

    /**
     * Package-level static accessors let the helper tasks reach this watcher's private state and
     * methods.
     */
    static void dispatchPending(SidecarWindowWatcher watcher) {
        watcher.dispatchPendingEvent();
    }

    static SidecarDialog hostOf(SidecarWindowWatcher watcher) {
        return watcher.host;
    }

    static Window windowOf(SidecarWindowWatcher watcher) {
        return watcher.window;
    }

    static Sidecar controllerOf(SidecarWindowWatcher watcher) {
        return watcher.controller;
    }

    static void clearSelectionsOf(SidecarWindowWatcher watcher) {
        watcher.clearTableSelections();
    }
}
