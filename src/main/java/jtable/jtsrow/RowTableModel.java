package jtable.jtsrow;

/**
 * The table model that a row is shown in, handed to the row when it renders or edits a cell.
 */
public interface RowTableModel {
}
