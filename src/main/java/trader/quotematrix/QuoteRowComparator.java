/*
 * Sorts pages by the position each holds in the row list passed in at construction.
 */
package trader.quotematrix;

import java.util.Comparator;
import java.util.List;

import jclient.BasePage;

/** 按页面在行列表中的顺序排序 */
class QuoteRowComparator implements Comparator<BasePage> {

	private final List<BasePage> rows;

	QuoteRowComparator(List<BasePage> rows) {
		this.rows = rows;
	}

	@Override
	public int compare(BasePage row1, BasePage row2) {
		// A page missing from the list gets index -1, so it sorts before every listed page.
		return Integer.compare(rows.indexOf(row1), rows.indexOf(row2));
	}
}
