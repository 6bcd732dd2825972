package jtable.basic;

/**
 * Marks a column whose cells carry a mark check box (see the strategy and position description
 * columns).
 */
public interface ColumnMarker {
}
