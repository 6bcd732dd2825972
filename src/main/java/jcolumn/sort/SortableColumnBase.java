package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * A column that the user can sort a table by.
 */
public interface SortableColumnBase {

    boolean isSortable();

    /** The comparator of the rows by this column, under the table's sort settings. */
    Comparator<TableRow> comparatorFor(SortSettings settings);
}
