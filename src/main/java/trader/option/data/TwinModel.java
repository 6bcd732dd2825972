package trader.option.data;

import jclient.TableRow;

import jcolumn.Column;

/**
 * The model of an option chain table, calls and puts side by side: each cell is the row of an
 * option under a column, and one cell is selected.
 */
public interface TwinModel {
	/** The row of the option shown in the cell. */
	TableRow getRowObject(int row, int column);

	/** The column that the cell shows for the row. */
	Column getColumn(int column, int row, TableRow rowObject);

	int getSelectedRow();

	int getSelectedColumn();
}
