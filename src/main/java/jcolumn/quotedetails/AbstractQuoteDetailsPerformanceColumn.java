package jcolumn.quotedetails;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;

import jcolumn.Column;
import jcolumn.ColumnIds;

import jtable.basic.BasicTable;
import jtable.jtsrow.RowContext;

import veldaren.table.sparse.SparseCellPanel;

/**
 * A performance column of the quote details: a group of sub-columns (changes over periods) shown
 * together under the performance header.
 */
public abstract class AbstractQuoteDetailsPerformanceColumn extends PricesGroupColumn {

	protected AbstractQuoteDetailsPerformanceColumn(int type) {
		super(ColumnIds.PERFORMANCE.intValue(), type, null);
	}

	/** The periods the column shows, one sub-column each. */
	public List<Column> getSubColumns() {
		return columns();
	}

	/** The label of a sub-column's value for the row of the context. */
	public Component createCell(Column column, RowContext context) {
		Object value = column.value(context == null ? null : context.getRow());
		return new JLabel(value == null ? "" : String.valueOf(value));
	}

	/** Gives the panel of the column its finishing touches after the cells were laid out. */
	public void decorate(BasicTable table, SparseCellPanel panel, CellLayoutProvider provider) {
		panel.setToolTipText(getHeaderText());
	}
}
