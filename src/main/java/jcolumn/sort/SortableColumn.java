package jcolumn.sort;

/**
 * A column of an activity table that the table can be sorted by.
 */
public interface SortableColumn extends SortableColumnBase {
}
