package talrenex;

import javax.swing.JTable;

/**
 * The table of a trade window's positions.
 */
public class TradeTable extends JTable {

	private static final long serialVersionUID = 1L;

	public TradeTable(TradeTableModel model) {
		super(model);
		setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	}

	public void setModel(TradeTableModel model) {
		super.setModel(model);
	}

	/** Forgets the rows: the table is no longer shown. */
	public void destroy() {
		clearSelection();
	}
}
