package pelbetec.selection;

/**
 * A table whose selected row the selection actions read.
 */
public interface SelectableTable {

	/** The selected row; -1 when none is. */
	int getSelectedRow();
}
