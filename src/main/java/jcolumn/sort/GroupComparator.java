package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * Orders the rows within a group by the sort's comparator, in the direction of the group sort.
 * When the comparator cannot decide it answers SortComparator.NO_RESULT.
 */
public class GroupComparator implements Comparator<TableRow> {

    private final Comparator<TableRow> comparator;
    private boolean ascending = true;

    public GroupComparator(Comparator<TableRow> comparator) {
        this.comparator = comparator;
    }

    void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(TableRow a, TableRow b) {
        int r = comparator == null ? SortComparator.NO_RESULT : comparator.compare(a, b);
        if (r == SortComparator.NO_RESULT) {
            return r;
        }
        return ascending ? r : -r;
    }
}
