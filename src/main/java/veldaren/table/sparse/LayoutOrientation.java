package veldaren.table.sparse;

/**
 * Whether the cells of a sparse table cell are laid out side by side or stacked.
 */
public enum LayoutOrientation {
    HORIZONTAL,
    VERTICAL;

    public boolean vertical() {
        return this == VERTICAL;
    }
}
