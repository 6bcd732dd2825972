package jtable.layout;

import javax.swing.JTable;

/**
 * Gives the text of a table cell, as copying or reading the table out needs it.
 */
public interface CellValueProvider {

    String getValue(JTable table, boolean isSelected, boolean isFocused, int row, int column);
}
