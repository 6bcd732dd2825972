package jtable.basic;

/**
 * The model of the columns a row is laid out in, as a row that spans columns sees it.
 */
public interface LayoutModel {
}
