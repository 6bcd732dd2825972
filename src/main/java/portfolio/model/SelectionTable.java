package portfolio.model;

import jtable.basic.ColumnList;
import jtable.basic.RowHeaderTable;
import jtable.basic.TableDataModel;

/** The table of a transfers page, whose rows can be chosen while the selector allows it. */
class SelectionTable extends RowHeaderTable<TransferRow> {
	final PositionsTableModel positions;

	SelectionTable(TableDataModel model, PositionsTableModel positions, ColumnList columns) {
		super(model, columns.createColumnModel());
		this.positions = positions;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return positions.hasSelection() && super.isCellEditable(row, column);
	}
}
