package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table model, in their order, held in a list.
 */
public class RowList<R> implements RowModel<R> {

    private final List<R> rows = new ArrayList<R>();

    /** The list itself, so that changes to it are changes to the rows. */
    @Override
    public List<R> getRows() {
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

    @Override
    public int insert(int index, R row) {
        return addRow(index, row);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int appendItem(Object row) {
        return addRow((R) row);
    }

    public void addAll(Collection<? extends R> more) {
        for (R row : more) {
            addRow(row);
        }
    }

    @Override
    public R get(int index) {
        return rows.get(index);
    }

    @Override
    public int indexOf(Object row) {
        return rows.indexOf(row);
    }

    @Override
    public boolean contains(Object row) {
        return rows.contains(row);
    }

    @Override
    public R remove(int index) {
        return rows.remove(index);
    }

    @Override
    public boolean remove(Object row) {
        return rows.remove(row);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void clear() {
        rows.clear();
    }

    @Override
    public Iterator<R> iterator() {
        return rows.iterator();
    }
}
