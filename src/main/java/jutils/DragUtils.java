package jutils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Starts drags from components: a drag of the mouse exports the component through its transfer
 * handler.
 */
public final class DragUtils {

    private static final String HANDLER_KEY = "DragUtils.handler";

    private DragUtils() {
    }

    /** Lets the component be dragged through its transfer handler. */
    public static void enableDrag(JComponent component) {
        setDragHandler(component, new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                JComponent c = (JComponent) e.getSource();
                TransferHandler th = c.getTransferHandler();
                if (th != null) {
                    th.exportAsDrag(c, e, TransferHandler.MOVE);
                }
            }
        });
    }

    /** Replaces the component's drag handler; null removes it. */
    public static void setDragHandler(JComponent component, MouseMotionListener handler) {
        MouseMotionListener old = (MouseMotionListener) component.getClientProperty(HANDLER_KEY);
        if (old != null) {
            component.removeMouseMotionListener(old);
        }
        component.putClientProperty(HANDLER_KEY, handler);
        if (handler != null) {
            component.addMouseMotionListener(handler);
        }
    }
}
