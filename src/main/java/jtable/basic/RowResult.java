package jtable.basic;

import java.util.List;

import jclient.TableRow;

/**
 * The rows that a request for a table's rows (such as a server side sort) returned, in order.
 */
public class RowResult {

    private final List<TableRow> rows;

    public RowResult(List<TableRow> rows) {
        this.rows = rows;
    }

    public List<TableRow> getRows() {
        return rows;
    }
}
