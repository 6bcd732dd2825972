package jcolumn;

import java.awt.event.MouseAdapter;

import javax.swing.JTable;

import jtable.layout.IColumnType;

/**
 * Hears the mouse on the cells of one column of a table: the column of the given type code among
 * the table's columns of the given kind.
 */
public abstract class ColumnMouseListener extends MouseAdapter {

    protected final JTable table;
    protected final int columnType;
    protected final IColumnType columns;

    protected ColumnMouseListener(JTable table, int columnType, IColumnType columns) {
        this.table = table;
        this.columnType = columnType;
        this.columns = columns;
    }
}
