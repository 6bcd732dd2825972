package trader.common;

import jclient.TableRow;

/**
 * The row a user selected in a view.
 */
public class SelectedItem {

	private final TableRow row;

	public SelectedItem(TableRow row) {
		this.row = row;
	}

	public TableRow getRow() {
		return row;
	}
}
