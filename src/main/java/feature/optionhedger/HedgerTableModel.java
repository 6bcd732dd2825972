package feature.optionhedger;

import javax.swing.table.AbstractTableModel;

import jtable.basic.ColumnSet;
import jtable.basic.RowList;

/**
 * The table model of an option hedger window: rows that tell their own cells, under the columns
 * of the column set. It does not update while the user edits a row (it is paused).
 */
public abstract class HedgerTableModel<R extends HedgerTableModel.Row> extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/** A row of the table: its value in each column. */
	public interface Row {
		Object getValue(int column);
	}

	private final ColumnSet columns;
	private final RowList<R> rows = new RowList<R>();
	private boolean paused;

	protected HedgerTableModel(ColumnSet columns) {
		this.columns = columns;
	}

	public RowList<R> getRows() {
		return rows;
	}

	/** The old rows are removed one by one (removeRow), then the new ones are held. */
	public void setRows(RowList<R> values) {
		for (int i = rows.size() - 1; i >= 0; i--) {
			removeRow(i);
		}
		if (values != null) {
			rows.addAll(values.getRows());
		}
		fireTableDataChanged();
	}

	public R removeRow(int r) {
		return rows.remove(r);
	}

	/** Lets the user edit the row; the model is paused meanwhile. */
	public abstract void editRow(R row);

	public final void edit(int row) {
		paused = true;
		try {
			editRow(rows.get(row));
		} finally {
			paused = false;
		}
		refresh();
	}

	public boolean isSelectable() {
		return false;
	}

	public boolean isPaused() {
		return paused;
	}

	/** The rows' cells are read again, unless the model is paused. */
	public void refresh() {
		if (!paused && rows.size() > 0) {
			fireTableRowsUpdated(0, rows.size() - 1);
		}
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return String.valueOf(columns.get(column));
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row).getValue(column);
	}
}
