package jcolumn.sort;

/**
 * Direction of a sort; result turns a natural comparison result into one in this direction.
 */
public enum SortDirection {
    ASCENDING,
    DESCENDING;

    public int result(int comparison) {
        return this == ASCENDING ? comparison : -comparison;
    }

    public boolean ascending() {
        return this == ASCENDING;
    }

    public SortDirection invert() {
        return this == ASCENDING ? DESCENDING : ASCENDING;
    }
}
