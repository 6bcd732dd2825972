package jcolumn.sort;

import java.util.Comparator;

/**
 * A column that the user can sort a table by: it gives the comparator of its values.
 */
public interface ComparatorColumn {

    Comparator comparator(SortSettings settings);
}
