package jcolumn.sort;

import java.util.Comparator;

/** Creates comparators for sorting a column. */
public interface ComparatorFactory<T> {
    /** Comparator which applies no sort */
    final Comparator UNSORTED_COMPARATOR = new ZeroComparator();

    /** Factory which always returns {@link #UNSORTED_COMPARATOR}. */
    final ComparatorFactory DEFAULT_FACTORY = new DefaultComparatorFactory();

    /**
     * Returns a comparator to sort this column.
     * 
     * @param sort the sort settings
     * 
     * @return the comparator
     */
    Comparator<T> comparator(SortSettings<T> sort);
}
