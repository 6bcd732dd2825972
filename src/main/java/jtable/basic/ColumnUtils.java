package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Helpers for the columns of a table.
 */
final class ColumnUtils {

    private ColumnUtils() {
    }

    /**
     * Lets the table size its columns to its width, or, when off, keeps each column at the width
     * it has now.
     */
    static void setAutoResize(JTable table, boolean enabled) {
        if (enabled) {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            return;
        }
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        TableColumnModel columns = table.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            if (column.getWidth() > 0) {
                column.setPreferredWidth(column.getWidth());
            }
        }
    }
}
