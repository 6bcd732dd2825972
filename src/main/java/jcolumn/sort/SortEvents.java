package jcolumn.sort;

/**
 * Why a table sorts: no reason, its default order, a refresh of the same sort, or a reset.
 */
public enum SortEvents {
    NONE,
    DEFAULT,
    REFRESH,
    RESET
}
