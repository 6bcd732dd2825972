package veldaren.table.sparse;

import jclient.BaseQuoteRow;

import jcolumn.Layout;

/**
 * Ties a sparse table to the row it shows: the quote row whose contract it shows and the table
 * that shows it; an inactive controller keeps the table as it is.
 */
public class SparseTableController {
	private final Layout layout;
	private BaseQuoteRow quoteRow;
	private SparseTable table;
	private boolean active;

	public SparseTableController(Layout layout) {
		this.layout = layout;
	}

	public Layout getLayout() {
		return layout;
	}

	public BaseQuoteRow getQuoteRow() {
		return quoteRow;
	}

	public void setQuoteRow(BaseQuoteRow quoteRow) {
		this.quoteRow = quoteRow;
	}

	public SparseTable getTable() {
		return table;
	}

	public void setTable(SparseTable table) {
		this.table = table;
	}

	public boolean isActive() {
		return active;
	}

	/** An activated controller lays its table out again. */
	public void setActive(boolean active) {
		this.active = active;
		if (active && table != null) {
			table.relayout();
		}
	}

	public void destroy() {
		quoteRow = null;
		table = null;
		active = false;
	}
}
