package trader.quotedetails;

import veldaren.table.sparse.SparseLayoutTableModel;

/**
 * The row whose cells a quote details column lays out, in the sparse model that holds it.
 */
public class RowContext implements jtable.jtsrow.RowContext {
	private final Object row;
	private final SparseLayoutTableModel model;

	public RowContext(Object row, SparseLayoutTableModel model) {
		this.row = row;
		this.model = model;
	}

	public Object getRow() {
		return row;
	}

	public SparseLayoutTableModel getTableModel() {
		return model;
	}
}
