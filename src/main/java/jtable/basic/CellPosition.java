package jtable.basic;

/**
 * A cell of a table: its row and its column.
 */
public class CellPosition implements HeaderHit {

    public final int row;
    public final int column;

    public CellPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getColumn() {
        return column;
    }

    /** The row. */
    public int getIndex() {
        return row;
    }
}
