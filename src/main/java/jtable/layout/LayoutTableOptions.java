package jtable.layout;

/**
 * Options of a layout table: whether its rows can be sorted and dragged.
 */
public enum LayoutTableOptions {
    DEFAULT(true, false),
    STANDARD(true, true),
    ORDERS(true, true);

    private final boolean sortable;
    private final boolean draggable;

    private LayoutTableOptions(boolean sortable, boolean draggable) {
        this.sortable = sortable;
        this.draggable = draggable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
