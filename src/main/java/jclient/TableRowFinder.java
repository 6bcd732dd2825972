package jclient;

import javax.swing.JTable;

import jtable.basic.BaseTableModel;

/**
 * The rows of the tables that requests come from: the row a request names, and the table row
 * that stands there.
 */
public class TableRowFinder {
    /** The row of the table that the source names, or null when it names no row of a table. */
    public TableSelection findRow(ParentWindowSource source) {
        if (source == null || !(source.getComponent() instanceof JTable) || source.getRowId() < 0) {
            return null;
        }
        JTable table = (JTable) source.getComponent();
        return source.getRowId() < table.getRowCount() ? new TableSelection(table, table.convertRowIndexToModel(source.getRowId())) : null;
    }

    /** The table row at the selection, or null when the table holds no table rows. */
    public TableRow getRow(TableSelection selection) {
        if (!(selection.getTable().getModel() instanceof BaseTableModel)) {
            return null;
        }
        BaseTableModel model = (BaseTableModel) selection.getTable().getModel();
        return selection.getRow() < model.getRows().size() ? model.getRows().get(selection.getRow()) : null;
    }
}
