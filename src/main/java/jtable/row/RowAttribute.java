package jtable.row;

/**
 * An attribute that a row writes out as text.
 */
public enum RowAttribute {
    CONTRACT_COLUMN_ATTRIBUTE
}
