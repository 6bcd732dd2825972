package jtable.basic;

import javax.swing.JTable;

/**
 * The rows selected in a table, kept while the table changes its columns, then selected again.
 */
public class SelectionMemento {

    private int[] rows = new int[0];

    public void save(JTable table) {
        rows = table.getSelectedRows();
    }

    /** Selects the rows saved that the table still has. */
    public void restore(JTable table) {
        table.clearSelection();
        for (int row : rows) {
            if (row < table.getRowCount()) {
                table.addRowSelectionInterval(row, row);
            }
        }
    }
}
