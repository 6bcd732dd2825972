/*
 * Watches every AWT mouse event and, while the header's indicator is toggled on, queues a close of
 * the filter popup when the mouse is released outside both the header and the header's own popups.
 */
package scanner.sidecar.vehicle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jutils.ChartUtils;

class OutsideClickListener implements AWTEventListener
{
    final ScannerColumnHeader header;

    OutsideClickListener(ScannerColumnHeader header)
    {
        this.header = header;
    }

    @Override
    public void eventDispatched(AWTEvent event)
    {
        if (!(event instanceof MouseEvent))
        {
            return;
        }

        MouseEvent mouseEvent = (MouseEvent) event;

        // Presses and clicks pass through, so each gesture is tested once.
        if (mouseEvent.getID() != MouseEvent.MOUSE_RELEASED)
        {
            return;
        }

        if (!header.getIndicator().isToggled()) // Filter panel is hidden
        {
            return;
        }

        // The nearest ancestor of the header's class is used, so a release inside a different
        // header instance still counts as outside.
        Component parent = mouseEvent.getSource() instanceof Component
                ? SwingUtilities.getAncestorOfClass(header.getClass(), (Component) mouseEvent.getSource())
                : null;

        if (parent != header && !header.isOwnPopup((Component) mouseEvent.getSource()))
        {
            // Close indicator panel if mouse is released outside of the popup window
            ChartUtils.runLater(new ClosePopupTask(this));
        }
    }
}
