package jclient;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jtable.basic.TableMetrics;

import trader.tab.TabContext;

/**
 * A table of a panel: its cells (the grid), its columns and the model of its rows. The grid is
 * the table itself. As the context of its panel, its current contract is that of the selected row.
 */
public class DataTable extends JTable implements TabContext {
	private int options;
	private boolean ordersPanelShown;
	private Runnable ordersListener;

	public DataTable(TableModel model) {
		super(model);
		TableMetrics.fit(this);
	}

	@Override
	public Article currentArticle() {
		int row = getSelectedRow();
		Object value = row < 0 ? null : getModel().getValueAt(convertRowIndexToModel(row), 0);
		Article article = value instanceof TableRow ? ((TableRow) value).getArticle() : null;
		return article == null ? Article.NONE : article;
	}

	/** Folds the rows of a tree table up to their parents, or unfolds them; a flat table has none. */
	public void setCollapsed(boolean collapsed) {
	}

	public boolean isOrdersPanelShown() {
		return ordersPanelShown;
	}

	/** Shows or hides the orders panel beside the table; the listener set hears of it. */
	public void setOrdersPanelShown(boolean shown) {
		ordersPanelShown = shown;
		if (ordersListener != null) {
			ordersListener.run();
		}
	}

	public void setOrdersListener(Runnable listener) {
		this.ordersListener = listener;
	}

	public DataTable getGrid() {
		return this;
	}

	/** The grid options: which lines the grid draws (1 horizontal, 8 vertical). */
	public void setOptions(int options) {
		this.options = options;
		setShowHorizontalLines((options & 1) != 0);
		setShowVerticalLines((options & 8) != 0);
	}

	public int getOptions() {
		return options;
	}

	/** The selected row of the grid, or -1. */
	public int getSelectdRow() {
		return getSelectedRow();
	}

	/** The model of the rows: the table model. */
	public Object getRowModel() {
		return getModel();
	}

	public Columns getColumns() {
		return new Columns();
	}

	/** The columns of the table as it shows them. */
	public class Columns {

		/** Redraws the header and cells after the columns changed. */
		public void refresh() {
			if (getTableHeader() != null) {
				getTableHeader().repaint();
			}
			revalidate();
			repaint();
		}

		public Columns getLayout() {
			return this;
		}

		/** The view index of the model column, or -1 when it is not shown. */
		public int toViewIndex(int modelColumn) {
			return convertColumnIndexToView(modelColumn);
		}
	}
}
