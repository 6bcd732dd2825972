package trader.option.data;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import trader.option.ChainContext;

/**
 * The columns of an option chain table, for the chain of its context.
 */
public class OptionChainColumnModel extends DefaultTableColumnModel {

	private final ChainContext context;

	public OptionChainColumnModel(ChainContext context) {
		this.context = context;
	}

	/** Numbers the columns again in their order, and tells the table they changed. */
	public void refreshColumns() {
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn column = getColumn(i);
			column.setModelIndex(i);
		}
		fireColumnMarginChanged();
	}

	/** Lets go of the columns when the chain window closes. */
	public void release() {
		while (getColumnCount() > 0) {
			removeColumn(getColumn(0));
		}
	}
}
