package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;
import jclient.GroupRow;

/**
 * Wraps a comparator so that tree (group) rows and placeholder rows are ordered apart from other rows.
 */
class RowComparatorProxy implements Comparator<TableRow> {
    final RowTypeChecker owner;

    /**
     * Instantiates a new tree sorter proxy.
     * 
     * @param owner the owner
     * @param delegate the wrapped comparator
     */
    RowComparatorProxy(RowTypeChecker owner, Comparator delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public int compare(TableRow row1, TableRow row2) {
        // Two tree rows use the delegate; ties are broken by id, so rows with distinct ids never
        // compare equal.
        if (row1 instanceof GroupRow && row2 instanceof GroupRow) {
            int i = delegate.compare(row1, row2);
            if (i == 0) return row1.getId().compareTo(row2.getId());
            else return i;
        }
        // Tree rows sort after all other rows. Among the rest, placeholders go after real rows,
        // and the delegate only compares rows of the same kind.
        return row2 instanceof GroupRow ? -1 : row1 instanceof GroupRow ? 1 : RowTypeChecker.isPlaceholder(row1) == RowTypeChecker.isPlaceholder(row2) ? delegate.compare(row1, row2) : RowTypeChecker.isPlaceholder(row1) ? 1 : -1;
    }

    /** The wrapped comparator */
    final Comparator delegate;

    @Override
    public String toString() {
        return "TreeRowsSorterProxy-" + delegate;
    }
}
