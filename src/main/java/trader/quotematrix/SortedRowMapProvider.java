/*
 * Supplies the page-to-table map for the quote matrix order panel type, as a TreeMap keyed by each
 * sub-page and ordered by a QuoteRowComparator built from the sub-page list.
 */
package trader.quotematrix;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jclient.BasePage;
import jclient.PageTableProvider;

import jtable.basic.InteractiveTable;

import trader.order.OrderPanelType;

/** 按行顺序排序的页面-表格映射 */
class SortedRowMapProvider extends PageTableProvider {

	private final QuoteMatrixPage page;
	
	public SortedRowMapProvider(QuoteMatrixPage page) {
		super(OrderPanelType.QUOTE_MATRIX);
		this.page = page;
	}

	@Override
	protected Map<BasePage, InteractiveTable> createTableMap() {
		List<BasePage> rows = page.getSubPages();
		Map<BasePage, InteractiveTable> panelMapCopy = new TreeMap<>(new QuoteRowComparator(rows));
		for (BasePage row : rows) {
			// A TreeMap keeps only one entry for keys its comparator ranks equal.
			panelMapCopy.put(row, row.getTable());
		}
		return panelMapCopy;
	}

}
