package veldaren.table.sparse;

import java.util.HashMap;
import java.util.Map;

import jclient.Article;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import jtable.basic.ColumnList;
import jtable.basic.RowTableModel;

/**
 * The model of a sparse table laid out by a column layout: one row, the controller's quote row,
 * whose cells are the layout's columns in order; the widths measured for the columns are kept
 * until the font changes.
 */
public class SparseLayoutTableModel extends RowTableModel<Object> implements SparseTableModel, jtable.jtsrow.RowTableModel {

	/** The columns of the layout that the table shows. */
	public static final class LayoutColumns extends jtable.basic.ColumnSet {
		private final Layout layout;

		LayoutColumns(Layout layout) {
			this.layout = layout;
		}

		public TickerColumns getTickerColumns() {
			return layout.getColumns();
		}

		public TickerColumns getColumns() {
			return layout.getColumns();
		}
	}

	/** The measured widths of the columns, by column set. */
	public static final class WidthCache {
		private final Map<LayoutColumns, Map<Integer, Integer>> widths = new HashMap<LayoutColumns, Map<Integer, Integer>>();

		public synchronized Map<Integer, Integer> columns(LayoutColumns set) {
			Map<Integer, Integer> found = widths.get(set);
			if (found == null) {
				found = new HashMap<Integer, Integer>();
				widths.put(set, found);
			}
			return found;
		}
	}

	private final SparseTableLayoutStyle style;
	private final LayoutColumns columnSet;
	private final SparseTableController controller;
	private final WidthCache widthCache = new WidthCache();
	private boolean autoLayout;

	public SparseLayoutTableModel(SparseTableLayoutStyle style, Layout layout, SparseTableController controller) {
		super(new ColumnList());
		this.style = style;
		this.columnSet = new LayoutColumns(layout);
		this.controller = controller;
	}

	public SparseTableLayoutStyle getStyle() {
		return style;
	}

	@Override
	public LayoutColumns getColumnSet() {
		return columnSet;
	}

	public WidthCache getWidthCache() {
		return widthCache;
	}

	/** Whether the table lays its cells out again when the layout's columns change. */
	public void setAutoLayout(boolean autoLayout) {
		this.autoLayout = autoLayout;
	}

	public boolean isAutoLayout() {
		return autoLayout;
	}

	/** The row the table shows. */
	public jclient.BaseQuoteRow getQuoteRow() {
		return controller.getQuoteRow();
	}

	@Override
	public SparseTable getTable() {
		return controller.getTable();
	}

	@Override
	public Article currentRow() {
		return controller.getQuoteRow() == null ? null : controller.getQuoteRow().getArticle();
	}

	/** The place of the column among the cells; -1 when the layout lacks it. */
	public int getColumnIndex(Column column) {
		return columnSet.getTickerColumns().indexOf(column);
	}

	/** The cells are one row. */
	public int getRowIndex(Column column) {
		return 0;
	}

	/** The column of the cell; null outside the row. */
	public Column getColumnAt(int index, int row) {
		TickerColumns columns = columnSet.getTickerColumns();
		return row == 0 && index >= 0 && index < columns.size() ? columns.get(index) : null;
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public int getColumnCount() {
		return columnSet.getTickerColumns().size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Column c = getColumnAt(column, row);
		return c == null || controller.getQuoteRow() == null ? null : c.getDisplayValue(controller.getQuoteRow());
	}

	public void dispose() {
		synchronized (widthCache) {
			widthCache.widths.clear();
		}
	}
}
