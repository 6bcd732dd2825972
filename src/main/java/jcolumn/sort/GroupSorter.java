package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * A sorter of grouped rows: the groups by its grouping, the rows within a group by its group
 * comparator.
 */
public class GroupSorter extends Sorter {

    private final GroupBy groupBy;
    private final GroupComparator groupComparator;

    public GroupSorter(Comparator<TableRow> comparator, boolean continuous, boolean absolute, GroupBy groupBy) {
        super(comparator, continuous, absolute);
        this.groupBy = groupBy;
        this.groupComparator = new GroupComparator(comparator);
    }

    public GroupBy getGroupBy() {
        return groupBy;
    }

    public GroupComparator getGroupComparator() {
        return groupComparator;
    }

    public void setGroupSortAscending(boolean ascending) {
        groupComparator.setAscending(ascending);
    }
}
