package veldaren.table;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.TableRow;

import jtable.basic.RowHeaderTable;

/**
 * Passes the left mouse presses and releases on a row header table's cells to the table, for the
 * cells that hold rows.
 */
public class CellEventHelper {

    /** Whether the cell's value is one whose events are passed on: a row. */
    public boolean acceptsValue(Object value) {
        return value instanceof TableRow;
    }

    public boolean acceptsEvent(Object value, MouseEvent e) {
        return acceptsValue(value) && e != null && !e.isConsumed() && SwingUtilities.isLeftMouseButton(e);
    }

    /** Hands a left press or release on the row's cell to the table; consumes it when asked. */
    public void forwardEvent(RowHeaderTable table, boolean consume, Object row, MouseEvent e) {
        if (!acceptsEvent(row, e)) {
            return;
        }
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            table.handleLeftPress(e);
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
            table.handleLeftRelease(e);
        } else {
            return;
        }
        if (consume) {
            e.consume();
        }
    }
}
