/*
 * Selects a table row when the user clicks a cell in the one column this listener watches. The
 * column is matched by comparing the id of the Column set as its identifier with the column type
 * given at construction.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jcolumn.Column;
import jcolumn.ColumnMouseListener;

import jtable.layout.IColumnType;

/**
 * Selects the row whose cell of the listened column was clicked.
 */
class OrdersColumnMouseListener extends ColumnMouseListener {

    OrdersColumnMouseListener(JTable table, int columnType, IColumnType columns) {
        super(table, columnType, columns);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());
        // A click outside every row or column gives -1, so it selects nothing.
        if (row < 0 || col < 0) {
            return;
        }
        Object id = table.getColumnModel().getColumn(col).getIdentifier();
        // Columns whose identifier is not a Column never match, so clicks there leave the
        // selection unchanged.
        if (id instanceof Column && ((Column) id).getId() == columnType) {
            table.setRowSelectionInterval(row, row);
        }
    }
}
