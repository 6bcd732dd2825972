package veldaren.sidecar;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import jutils.ChartUtils;

/**
 * Listener class that responds to component resize and move events for a
 * sidecar host.
 * 
 * When the target component is moved or resized, this listener updates/collapses
 * the associated sidecar dialog as necessary.
 */
class SidecarHostMoveListener extends ComponentAdapter {

    /** The sidecar host this listener operates on */
    final SidecarController sidecar;

    /**
     * Constructs a listener bound to a specific sidecar host.
     * 
     * @param sidecar The sidecar instance whose dialog should react to resize
     *                events.
     */
    SidecarHostMoveListener(SidecarController sidecar) {
        this.sidecar = sidecar;
    }

    /**
     * Invoked when the monitored component is resized.
     * 
     * @param e The component event describing the resize.
     */
    @Override
    public void componentResized(ComponentEvent e) {
        // A resize is handled exactly like a move.
        componentMoved(e);
    }

    /**
     * Handles component movement or resizing.
     * 
     * If the dialog is visible and the on-screen bounds have changed, the new
     * bounds are stored and the sidecar dialog is collapsed. If the dialog is
     * missing or not visible, it is marked pending and the timer is triggered.
     * 
     * @param e The component event describing the move or resize.
     */
    @Override
    public void componentMoved(ComponentEvent e) {
        if (sidecar.getDialog() != null) {
            boolean vis = sidecar.getDialog()
                    .isVisible();

            if (vis) {
                // Get current bounds of the component on screen
                Rectangle bounds = sidecar.computeBounds();
                Rectangle oldBounds = SidecarController.getSavedBounds(sidecar);

                // If bounds changed, store them and collapse the dialog
                if (!ChartUtils.areEqual(oldBounds, bounds)) {
                    SidecarController.setSavedBounds(sidecar, bounds);
                    // Collapse only when the geometry actually differs, so repeated events with
                    // equal bounds do nothing.
                    sidecar.hideSidecar();
                }
                // A visible dialog never triggers the timer. Only a missing or hidden dialog is
                // marked pending and triggered below.
                return;
            } else {
                // Mark dialog as pending if not currently visible
                SidecarController.setPendingShow(sidecar, true);
            }
        } else {
            // Mark dialog as pending if no dialog exists yet
            SidecarController.setPendingShow(sidecar, true);
        }

        // Trigger the controller's timer
        SidecarController.getTimer(sidecar)
                .trigger();
    }

}
