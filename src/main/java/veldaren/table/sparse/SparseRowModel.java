package veldaren.table.sparse;

import java.util.ArrayList;
import java.util.List;

import jclient.TableRow;

/**
 * The rows of a sparse table. The table attached to it is laid out again when rows come or go.
 */
public class SparseRowModel {

    private final List<TableRow> rows = new ArrayList<TableRow>();
    private SparseTableView table;

    public void addRow(TableRow row) {
        rows.add(row);
        changed();
    }


    /** The first row, or null while there is none. */
    public TableRow getRow() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The table attached, or null. */
    public SparseTableView getTable() {
        return table;
    }

    public void attachTable(SparseTableView view) {
        this.table = view;
        changed();
    }

    /** Drops the rows and the table. */
    public void destroy() {
        rows.clear();
        table = null;
    }

    private void changed() {
        if (table != null) {
            table.relayout();
        }
    }
}
