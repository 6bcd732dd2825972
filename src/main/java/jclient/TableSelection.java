package jclient;

import javax.swing.JTable;

/**
 * A row chosen in a table: the table and the row's index in its model.
 */
public class TableSelection {
    private final JTable table;
    private final int row;

    public TableSelection(JTable table, int row) {
        this.table = table;
        this.row = row;
    }

    public JTable getTable() {
        return table;
    }

    public int getRow() {
        return row;
    }
}
