/*
 * Passes mouse events on a table's rows first to the table's own handling, then to an optional
 * delegate listener, so the table acts before the delegate sees the event. Presses, releases and
 * clicks reach the delegate; moves and drags go to the table only.
 */
package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Hands the mouse events on the rows of a table to the table's handlers, then to an optional
 * delegate.
 */
final class RowMouseHandler extends MouseAdapter {

    private final RowHeaderTable<?> table;
    private final MouseListener delegate;

    RowMouseHandler(RowHeaderTable<?> table, MouseListener delegate) {
        this.table = table;
        this.delegate = delegate;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        RowHeaderTable.dispatchLeftMouseDown(table, e);
        // A null delegate leaves the table's handling alone.
        if (delegate != null) {
            delegate.mousePressed(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        RowHeaderTable.dispatchLeftMouseUp(table, e);
        if (delegate != null) {
            delegate.mouseReleased(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        table.handleMouseClicked(e, false);
        if (delegate != null) {
            delegate.mouseClicked(e);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Moves without a button go to the table's row dispatch; the delegate is not called.
        RowHeaderTable.dispatchRowClick(table, e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        RowHeaderTable.dispatchMouseDragged(table, e);
    }
}
