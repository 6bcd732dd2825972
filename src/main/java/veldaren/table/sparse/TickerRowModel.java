package veldaren.table.sparse;

import jcolumn.Layout;

/**
 * The rows of a ticker table. While suspended, row updates do not redraw the table.
 */
public class TickerRowModel extends SparseRowModel {

	private Layout layout;
	private TickerTable table;
	private boolean suspended;

	public void applyLayout(Layout layout) {
		this.layout = layout;
	}

	public Layout getLayout() {
		return layout;
	}

	public void setTable(TickerTable table) {
		this.table = table;
		attachTable(table);
	}

	public TickerTable getTickerTable() {
		return table;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
		if (!suspended && table != null) {
			table.refreshData();
		}
	}

	public boolean isSuspended() {
		return suspended;
	}

	/** Called when a row's data changed: the table draws it again unless suspended. */
	public void rowUpdated() {
		if (!suspended && table != null) {
			table.refreshData();
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		table = null;
	}
}
