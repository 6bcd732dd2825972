package jclient;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortRowFilter;
import jtable.row.RowNode;

/** The model a table row belongs to: the rows shown under the row's node, page by page. */
public class Model {
    private final TableRow row;
    private int currentPage;
    private boolean disposed;

    public Model(TableRow row) {
        this.row = row;
    }

    /**
     * The rows shown under the row's node that the filter accepts, in an array of the given
     * array's type (as List.toArray).
     */
    public Object[] collectRows(Object underlyingRowFilter, Object tableRow) {
        List<TableRow> shown = new ArrayList<TableRow>();
        RowNode node = row.getNode();
        if (node != null) {
            node.collectRows(shown);
        }
        List<TableRow> accepted = new ArrayList<TableRow>();
        for (TableRow candidate : shown) {
            if (((SortRowFilter) underlyingRowFilter).accept(candidate)) {
                accepted.add(candidate);
            }
        }
        return accepted.toArray((Object[]) tableRow);
    }

    public int currentPage() {
        return currentPage;
    }

    public void destroy() {
        disposed = true;
    }
}
