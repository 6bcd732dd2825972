package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * A column that gives the comparator its rows are sorted by.
 */
public interface ComparatorProvider {

    Comparator<TableRow> getComparator(SortSettings settings);
}
