package qmor;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Hands a mouse event on to the component of a window that lies under it.
 */
public final class EventRedispatcher {

    private EventRedispatcher() {
    }

    /** Dispatches the event, in the target's coordinates, to the deepest component at its point. */
    public static void redispatch(JRootPane rootPane, MouseEvent e) {
        Component source = e.getComponent() != null ? e.getComponent() : rootPane;
        Point p = SwingUtilities.convertPoint(source, e.getPoint(), rootPane.getLayeredPane());
        Component target = SwingUtilities.getDeepestComponentAt(rootPane.getLayeredPane(), p.x, p.y);
        if (target != null && target != source) {
            target.dispatchEvent(SwingUtilities.convertMouseEvent(source, e, target));
        }
    }
}
