package veldaren.table.sparse;

import jclient.Article;
import jclient.TableRow;

import jcolumn.Layout;

import jtable.basic.CellModel;

/**
 * The model of a ticker table: the layout of its columns and, through its row model, the row they
 * show.
 */
public class TickerTableModel extends SparseRowModel implements SparseTableModel, CellModel {

	private final SparseTableModel.SparseTableLayoutStyle style;
	private final TickerRowModel rowModel;
	private Layout layout;
	private TableOverlay overlay;
	private TickerTable table;

	public TickerTableModel(SparseTableModel.SparseTableLayoutStyle style, Layout layout, TickerRowModel rowModel) {
		this.style = style;
		this.layout = layout;
		this.rowModel = rowModel;
	}

	public SparseTableModel.SparseTableLayoutStyle getStyle() {
		return style;
	}

	public Layout getLayout() {
		return layout;
	}

	public void applyLayout(Layout layout) {
		this.layout = layout;
	}

	public TickerRowModel getRowModel() {
		return rowModel;
	}

	/** The row of the row model. */
	@Override
	public TableRow getRow() {
		return rowModel.getRow();
	}

	void setTable(TickerTable table) {
		this.table = table;
	}

	@Override
	public SparseTable getTable() {
		return table;
	}

	@Override
	public Article currentRow() {
		TableRow row = getRow();
		return row == null ? null : row.getArticle();
	}

	public TableOverlay getOverlay() {
		return overlay;
	}

	public void setOverlay(TableOverlay overlay) {
		this.overlay = overlay;
		if (table != null) {
			table.repaint();
		}
	}

	/** The row's data changed: the table draws it again. */
	public void fireTableDataChanged() {
		if (table != null) {
			table.refreshData();
		}
	}

	public void dispose() {
		overlay = null;
		table = null;
	}
}
