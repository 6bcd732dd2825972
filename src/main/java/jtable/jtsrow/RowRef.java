package jtable.jtsrow;

/** The place of a row in the table that draws it. */
public interface RowRef {

	/** The row's index in the table's view. */
	int getIndex();
}
