package jtable.basic;

/**
 * Gives the row object shown at a row of a table.
 */
public interface RowDataSource<R> {

    R getRowAt(int row);
}
