package jcolumn.sort;

import java.util.Comparator;

/**
 * Comparator which treats all objects as equal.
 */
final class ZeroComparator implements Comparator {
    /**
     * Every pair compares equal, so a stable sort such as Collections.sort keeps the incoming
     * order.
     */
    @Override public int compare(Object o1, Object o2) { return 0; }
}
