package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * Comparison of sorted values, and the sort of a table by a column. Missing values (NaN, or
 * Double.MAX_VALUE, the unset marker) sort after all others in both directions.
 */
public final class SortSupport {

    private SortSupport() {
    }

    private static boolean isMissing(double v) {
        return Double.isNaN(v) || v == Double.MAX_VALUE;
    }

    /** Natural order of two sort keys; a null key sorts last. */
    @SuppressWarnings("unchecked")
    public static int compare(Comparable a, Comparable b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? 1 : -1;
        }
        return a.compareTo(b);
    }

    public static int compareValues(double v1, double v2, boolean descending) {
        boolean m1 = isMissing(v1);
        boolean m2 = isMissing(v2);
        if (m1 || m2) {
            return m1 == m2 ? 0 : m1 ? 1 : -1;
        }
        int c = Double.compare(v1, v2);
        return descending ? -c : c;
    }

    /**
     * Sorts the table of the settings by the column: its comparator, in the direction, reversed
     * and locked as asked, comparing absolute values where asked and the column can; a continuous
     * sort stays active as the values change. A model that groups its rows takes the grouping.
     */
    @SuppressWarnings("unchecked")
    public static void applySort(SortableColumn column, SortSettings settings, boolean ascending, boolean reversed,
            boolean locked, boolean continuous, boolean absolute, GroupBy groupBy) {
        Comparator<TableRow> comparator = column.comparatorFor(settings);
        if (comparator instanceof NumericComparator) {
            ((NumericComparator) comparator).setAbsolute(absolute);
        }
        if (comparator instanceof Activatable) {
            ((Activatable) comparator).setActive(continuous);
        }
        SortOrderComparator<TableRow> sort = new SortOrderComparator<TableRow>(comparator, ascending);
        sort.setReversed(reversed);
        if (locked) {
            sort.lock();
        }
        settings.setComparator(sort);
        if (settings instanceof GroupByProvider && groupBy != null) {
            ((GroupByProvider) settings).setGroupBy(groupBy);
        }
    }
}
