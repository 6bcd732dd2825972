package jcolumn;

/**
 * The style a group column is drawn in.
 */
public enum ColumnStyle {
	DEFAULT
}
