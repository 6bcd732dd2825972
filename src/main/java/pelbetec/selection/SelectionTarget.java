package pelbetec.selection;

/** What a selection is made in: a row of a table, or a field that takes a contract. */
public enum SelectionTarget {
	TABLE_ROW,
	CONTRACT_FIELD
}
