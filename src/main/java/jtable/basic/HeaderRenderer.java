package jtable.basic;

/**
 * The default header renderer of the row header tables.
 */
public class HeaderRenderer extends HeaderCellRenderer {
}
