package jcolumn.sort;

/**
 * Comparison of sorted values. Missing values (NaN, or Double.MAX_VALUE, the unset marker) sort
 * after all others in both directions.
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
}
