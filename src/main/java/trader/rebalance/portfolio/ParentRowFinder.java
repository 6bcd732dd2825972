package trader.rebalance.portfolio;

import jclient.Article;
import jclient.TableRow;

import trader.common.data.table.RowMatcher;

/**
 * Finds the row of the contract that a row's option is paired with (its parent), other than the
 * row itself.
 */
class ParentRowFinder implements RowMatcher {

	private final RebalanceRow row;
	private final Article parent;

	ParentRowFinder(RebalanceRow row, Article parent) {
		this.row = row;
		this.parent = parent;
	}

	public boolean matches(TableRow candidate) {
		return candidate != row && candidate instanceof RebalanceRow
				&& ((RebalanceRow) candidate).getPosition().getConid() == parent.getConid();
	}
}
