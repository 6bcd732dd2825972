package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * Follows the cell a mouse press started in: a click counts for a cell only when it was pressed
 * and released there.
 */
final class CellClickTracker {

    private RowHeaderTable<?> table;
    private int pressedRow = -1;
    private int pressedColumn = -1;
    private boolean releasedInPressedCell;

    CellClickTracker(RowHeaderTable<?> table) {
        this.table = table;
    }

    void onMousePressed(int row, int column, MouseEvent e) {
        pressedRow = row;
        pressedColumn = column;
        releasedInPressedCell = false;
    }

    void onMouseReleased(int row, int column, MouseEvent e) {
        releasedInPressedCell = row == pressedRow && column == pressedColumn;
    }

    /** Whether the last press started in the cell. */
    boolean handlesCell(int row, int column) {
        return table != null && row == pressedRow && column == pressedColumn;
    }

    boolean acceptsClick(int row, int column, MouseEvent e) {
        return handlesCell(row, column) && releasedInPressedCell && !e.isConsumed();
    }

    void reset() {
        pressedRow = -1;
        pressedColumn = -1;
        releasedInPressedCell = false;
    }

    void dispose() {
        reset();
        table = null;
    }
}
