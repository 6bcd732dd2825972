package jcolumn.sort;

import jclient.SectionRow;

/**
 * The column a table is sorted by and the direction; sections of the table follow each other by
 * their totals of that column.
 */
class ColumnSortState {

    private SortableColumnBase column;
    private SortDirection direction;

    void set(SortableColumnBase column, SortDirection direction) {
        this.column = column;
        this.direction = direction;
    }

    SortDirection getDirection() {
        return direction;
    }

    /** The order of two sections: by their totals of the sorted column, in its direction. */
    int compare(SectionRow a, SectionRow b) {
        if (column == null || direction == null) {
            return 0;
        }
        return direction.result(Double.compare(a.valueOf(column, false), b.valueOf(column, false)));
    }
}
