package jtable.basic;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Stops the editing when the table's window loses the focus to a window that is not active for
 * the table, and brings the editor back when the focus returns.
 */
final class TableWindowFocusListener implements WindowFocusListener {

    private final RowHeaderTable<?> table;

    TableWindowFocusListener(RowHeaderTable<?> table) {
        this.table = table;
    }

    public void windowGainedFocus(WindowEvent e) {
        table.restoreCellEditor();
        table.repaint();
    }

    public void windowLostFocus(WindowEvent e) {
        if (table.isEditing() && !RowHeaderTable.isAncestorActive(table) && table.canStopEditing(e)) {
            table.stopCellEditing();
        }
        table.repaint();
    }
}
