package jtable.jtsrow;

/**
 * A row as it is being rendered: the row and the model of its table.
 */
public interface RowContext {

    Object getRow();

    RowTableModel getTableModel();
}
