/*
 * Forwards column model changes to the owning panel's refreshLayout: adds and removes always
 * refresh, moves only when the index changes, and margin or selection changes do nothing.
 */
package feature.optionchain.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Saves the chain's layout into its content whenever its columns are added, removed or moved.
 */
class ChainColumnListener implements TableColumnModelListener {

	final OptionChainPanel owner;

	ChainColumnListener(OptionChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void columnAdded(TableColumnModelEvent e) {
		owner.refreshLayout();
	}

	@Override
	public void columnRemoved(TableColumnModelEvent e) {
		owner.refreshLayout();
	}

	@Override
	public void columnMoved(TableColumnModelEvent e) {
		// Swing also reports moves with equal indexes while a column is dragged, so those repeated
		// events cause no refresh.
		if (e.getFromIndex() != e.getToIndex()) {
			owner.refreshLayout();
		}
	}

	@Override
	public void columnMarginChanged(ChangeEvent e) {
	}

	@Override
	public void columnSelectionChanged(ListSelectionEvent e) {
	}
}
