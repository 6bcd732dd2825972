package jtable.basic;

/**
 * The cell that a mouse event hit: its model column and its row.
 */
public interface HeaderHit {

    /** No cell was hit. */
    CellPosition NONE = new CellPosition(-1, -1);

    int getColumn();

    int getIndex();
}
