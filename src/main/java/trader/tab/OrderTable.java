package trader.tab;

/**
 * The selection of the client's order table: the row and the column of its selected cell; -1
 * while none is selected.
 */
public class OrderTable {
	private int selectedRow = -1;
	private int selectedColumn = -1;

	public int getSelectedRow() {
		return selectedRow;
	}

	public int getSelectedColumn() {
		return selectedColumn;
	}

	public void selectRow(int row) {
		selectedRow = row;
	}

	public void selectColumn(int column) {
		selectedColumn = column;
	}
}
