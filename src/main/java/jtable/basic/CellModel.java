package jtable.basic;

/**
 * The model behind the cells of a table, handed to the columns that draw them.
 */
public interface CellModel {
}
