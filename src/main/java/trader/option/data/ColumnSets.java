package trader.option.data;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

/**
 * The sets of option chain columns that a chain treats alike.
 */
public enum ColumnSets {
	/** The price columns, bid and ask, where a click trades. */
	PRICE(BidPriceColumn.ID, AskPriceColumn.ID);

	private final int[] ids;

	private ColumnSets(int... ids) {
		this.ids = ids;
	}

	public boolean contains(Column column) {
		for (int id : ids) {
			if (column != null && column.getId() == id) {
				return true;
			}
		}
		return false;
	}
}
