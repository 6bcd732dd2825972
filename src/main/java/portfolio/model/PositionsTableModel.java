/*
 * Table model of transfer rows tied to a currency selection layout. Cells are editable only while
 * the selector reports aggregation. setRows replaces every row and fires a full data change, and
 * the layout receives the selection view and the transfer-enabled state.
 */
package portfolio.model;

import java.util.Collection;

import jtable.basic.ListTableModel;
import jtable.basic.RowHeaderTable;
import jtable.basic.RowList;

class PositionsTableModel extends ListTableModel<TransferRow>{
	private final PositionsTransferWizard.CurrencySelectionLayout layout;
	private final Aggregatable selector;

	public PositionsTableModel( PositionsTransferWizard.CurrencySelectionLayout layout, Aggregatable selector) {
		super( layout.getTableConfig());
		this.layout = layout;
		this.selector = selector;
	}

	public RowHeaderTable createSelectionView() {
		// This model fills both model arguments of SelectionTable, and the layout keeps the
		// created view.
		SelectionTable ret = new SelectionTable( this, this, getConfig().getColumns());
		layout.setSelectionView( ret);
		return ret;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return hasSelection() && super.isCellEditable(rowIndex, columnIndex);
	}

	public boolean hasSelection() {
		return selector.isAggregated();
	}

	public void setRows(Collection<TransferRow> rows) {
		// Clearing before addAll means an empty collection leaves the table empty.
		RowList model = (RowList)getRows();
		model.clear();
		model.addAll( rows);
		fireTableDataChanged();
	}

	public void setTransferEnabled(boolean enabled) { 
		layout.setTransferEnabled( enabled);
	}

	static PositionsTransferWizard.CurrencySelectionLayout getLayout(PositionsTableModel model) {
		return model.layout;
	}

}
