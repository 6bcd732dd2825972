package jcolumn;

import java.util.Comparator;

import jclient.TableRow;

import jcolumn.sort.SortSettings;

/**
 * A market data column that orders the rows by its own comparator.
 */
public interface SortableColumn {

    Comparator<TableRow> getComparator(SortSettings settings);
}
