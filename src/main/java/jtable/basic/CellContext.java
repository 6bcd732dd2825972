package jtable.basic;

/**
 * The cell a column renders or explains: the table it is in.
 */
public interface CellContext {

    BasicTable getTable();
}
