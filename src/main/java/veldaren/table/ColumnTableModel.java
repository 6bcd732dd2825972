package veldaren.table;

import javax.swing.table.AbstractTableModel;

/**
 * The model of a table of columns that change their values by themselves: a column tells it when
 * the values of its cells changed.
 */
public abstract class ColumnTableModel extends AbstractTableModel {

    /** The values of the column changed in every row. */
    public void fireColumnChanged(int column) {
        for (int row = 0; row < getRowCount(); row++) {
            fireTableCellUpdated(row, column);
        }
    }
}
