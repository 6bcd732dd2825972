package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows that a table model hands to its row filter, in order.
 */
public class RowCollection implements Iterable<TableRow> {

    private final List<TableRow> rows = new ArrayList<TableRow>();

    public void add(TableRow row) {
        rows.add(row);
    }

    public int size() {
        return rows.size();
    }

    @Override
    public Iterator<TableRow> iterator() {
        return rows.iterator();
    }
}
