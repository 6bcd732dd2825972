package talrenex;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * The look of the column header table of an executions report: the table's own look, for a table
 * whose rows are not selected.
 */
class ColumnHeaderTableUI extends BasicTableUI {

	ColumnHeaderTableUI(ColumnHeaderTable table) {
		table.setRowSelectionAllowed(false);
	}
}
