package jcolumn.summary;

import jclient.TableRow;

import jcolumn.Column;

/**
 * A column of profit and loss, which a row shows only when it holds a position in a contract.
 */
public class PnLColumn extends Column {

	public PnLColumn(int id, int type) {
		super(id, type);
	}

	/** Whether the row has no profit and loss to show: no contract, or no position in it. */
	public static boolean isUnavailable(TableRow row) {
		return row.getArticle() == null || !row.hasPosition();
	}
}
