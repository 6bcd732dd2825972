package jcolumn.sort;

import java.util.Comparator;

/**
 * Factory that returns a comparator which keeps the order of the source model
 */
final class DefaultComparatorFactory implements ComparatorFactory {
    /**
     * Ignores the settings; every call returns the shared UNSORTED_COMPARATOR, which treats all
     * rows as equal.
     */
    @Override public Comparator comparator(SortSettings sort) { return UNSORTED_COMPARATOR; }
}
