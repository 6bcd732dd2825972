package jtable.basic;

/**
 * A column that acts on clicks: the table hands clicks on its header and cells to its
 * headerClicked and cellClicked (see EditableColumn).
 */
public interface ClickableColumn {
}
