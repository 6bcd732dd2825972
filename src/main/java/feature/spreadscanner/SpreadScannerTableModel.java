package feature.spreadscanner;

import jclient.TableRow;

import jtable.jtsrow.JtsRow;

/**
 * The model of the spread scanner's table: it hears the clicks on the parts of its rows.
 */
public interface SpreadScannerTableModel {

	/** The row was chosen (or no longer) for the spread. */
	void onRowClick(SpreadScannerRow row);

	/** The base row of a pair was clicked. */
	void onBaseRowClick(JtsRow row);

	/** The table row that goes with the clicked one, which the table selects. */
	void onTableRowClick(TableRow row);
}
