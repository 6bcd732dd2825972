package portfolio;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import jalrotor.models.AccountRow;
import jtable.basic.BaseTableModel;
import jtable.basic.RowHeaderTable;

/**
 * The caller supplies the selection model, so several components can use the same one.
 */
class PositionTable extends RowHeaderTable<AccountRow> {
	final ListSelectionModel selectionModel;
	final TablePanel owner;

	// fields are set before super() because the table constructor asks for the selection model
	PositionTable(TablePanel owner, BaseTableModel dataModel, TableColumnModel columnModel, ListSelectionModel selectionModel) { this.owner = owner; this.selectionModel = selectionModel; super(dataModel, columnModel); }
	/**
	 * Returns the caller's model instead of creating a new one.
	 */
	@Override protected ListSelectionModel createDefaultSelectionModel() { return selectionModel; }
}
