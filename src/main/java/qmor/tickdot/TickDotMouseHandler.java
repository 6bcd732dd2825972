package qmor.tickdot;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jtable.basic.IColumn;
import jtable.basic.BasicTable;

/**
 * Allows mouse events on a tick indicator to be handled
 */
public interface TickDotMouseHandler
{
    /**
     * Decides whether tick dot can be dragged
     */
    boolean isDraggable();

    /**
     * Decides whether tick dot is resizable
     */
    boolean isResizable();

    /**
     * Returns the bounding box of the tick dot
     * for the given mouse event
     */
    Rectangle getTickBounds( BasicTable table, MouseEvent me, TickDotRenderer tdr);

    /**
     * Tests whether a column is a tick column
     */
    boolean isTickColumn( IColumn ic);
}
