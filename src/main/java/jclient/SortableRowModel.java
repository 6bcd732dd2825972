package jclient;

import jtable.basic.RowModel;

import trader.common.data.table.RowKey;

/**
 * A row model whose rows a sort table sorts.
 */
public interface SortableRowModel {

    /** The rows, in the order shown. */
    RowModel<TableRow> getRowSet();

    /** The row that shows the key's object (its order), or null. */
    default TableRow getRow(RowKey key) {
        for (TableRow row : getRowSet()) {
            if (key.getValue() != null && key.getValue() == row.getOrder()) {
                return row;
            }
        }
        return null;
    }

    /** The place of the row among the rows; -1 when it is not there. */
    default int getRank(TableRow row) {
        return row == null ? -1 : getRowSet().indexOf(row);
    }
}
