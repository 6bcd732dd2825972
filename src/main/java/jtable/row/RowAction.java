package jtable.row;

/**
 * What is done to a row of a row table, such as opening or closing the rows under it.
 */
public interface RowAction extends jclient.RowAction {
}
