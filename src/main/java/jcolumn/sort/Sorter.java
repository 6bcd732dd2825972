package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * How a table model keeps its rows sorted: the comparator, whether the rows are sorted again as
 * their values change (continuous), and whether values count by their absolute value.
 */
public class Sorter {

    private final Comparator<TableRow> comparator;
    private final boolean continuous;
    private final boolean absolute;

    public Sorter(Comparator<TableRow> comparator, boolean continuous, boolean absolute) {
        this.comparator = comparator;
        this.continuous = continuous;
        this.absolute = absolute;
    }

    public Comparator<TableRow> getComparator() {
        return comparator;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public boolean isAbsolute() {
        return absolute;
    }
}
