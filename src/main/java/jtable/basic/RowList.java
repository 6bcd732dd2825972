package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table model, in their order.
 */
public class RowList<R> implements Iterable<R> {

    private final List<R> rows = new ArrayList<R>();

    /** The list itself, so that changes to it are changes to the rows. */
    protected List<R> getRows() {
        return rows;
    }

    /** Adds the row at the end and gives its index. */
    public int addRow(R row) {
        rows.add(row);
        return rows.size() - 1;
    }

    /** Adds the row at the index and gives the index. */
    public int addRow(int index, R row) {
        rows.add(index, row);
        return index;
    }

    public int insert(int index, R row) {
        return addRow(index, row);
    }

    public void addAll(Collection<? extends R> more) {
        for (R row : more) {
            addRow(row);
        }
    }

    public R get(int index) {
        return rows.get(index);
    }

    public int size() {
        return rows.size();
    }

    public void clear() {
        rows.clear();
    }

    @Override
    public Iterator<R> iterator() {
        return rows.iterator();
    }
}
