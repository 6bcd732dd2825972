package jcolumn;

/**
 * How a group column draws its cells.
 */
public enum ColumnMode {
	STANDARD
}
