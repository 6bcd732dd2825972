package feature.mdbuttons;

import jtable.jtsrow.Row;

/** Repaints the rows of a table whose market data has become ready. */
interface RowUpdater {
	/** Shows the row's data again; force repaints it even where nothing seems changed. */
	void refreshRow(Row row, boolean force);
}
