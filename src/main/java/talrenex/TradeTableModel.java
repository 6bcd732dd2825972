package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.PositionRow;

import jutils.ChartUtils;

/**
 * The positions of the trade window, worked out by their trades: position, average cost, last
 * price and the P&L. While a row is being modified the model is paused: changes wait until they
 * are applied.
 */
public class TradeTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "Account", "Contract", "Position", "Avg Cost", "Last", "Unrealized P&L",
			"Realized P&L", "Daily P&L" };

	private List<PositionRow> rows = new ArrayList<PositionRow>();
	private PositionRow editedRow;
	private boolean pendingChanges;

	public TradeTableModel(List<PositionRow> rows) {
		this.rows = new ArrayList<PositionRow>(rows);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public PositionRow getRow(int row) {
		return rows.get(row);
	}

	public Object getValueAt(int row, int column) {
		ContractTrades trades = (ContractTrades) rows.get(row).getSource();
		switch (column) {
		case 0:
			return trades.getAccount().getDisplayName();
		case 1:
			return trades.getContract() != null ? trades.getContract().getDisplayName() : String.valueOf(trades.getCount());
		case 2:
			return format(trades.getCost());
		case 3:
			return format(trades.getCalc().getValue());
		case 4:
			return format(trades.getLastPrice());
		case 5:
			return format(trades.getUnrealizedPnl());
		case 6:
			return format(trades.getRealizedPnl());
		default:
			return format(trades.calcPnl(trades.getLastPrice(), false, new talrenex.calc.CalcState()));
		}
	}

	private static String format(double value) {
		return ChartUtils.isValid(value) ? ChartUtils.format(value) : "";
	}

	/** Takes the rows; the same rows as before are only shown anew, so the selection stays. */
	void setRows(List<PositionRow> rows) {
		boolean same = this.rows.equals(rows);
		this.rows = new ArrayList<PositionRow>(rows);
		pendingChanges = false;
		if (same) {
			fireTableRowsUpdated(0, Math.max(0, rows.size() - 1));
		} else {
			fireTableDataChanged();
		}
	}

	/** The values of the rows changed: shown now, or once the model is no longer paused. */
	void markChanged() {
		pendingChanges = true;
	}

	boolean hasPendingChanges() {
		return pendingChanges;
	}

	/** Paused while a row is being modified. */
	boolean isPaused() {
		return isEditing();
	}

	/** Shows the new values of the rows it has, without taking new rows. */
	void applyChanges() {
		pendingChanges = false;
		fireTableRowsUpdated(0, Math.max(0, rows.size() - 1));
	}

	public boolean isEditing() {
		return editedRow != null;
	}

	public void setEditedRow(PositionRow row) {
		editedRow = row;
	}

	/** Takes up the position to be modified: the model pauses until the modification ends. */
	public void submitAndModify(PositionRow row) {
		setEditedRow(row);
	}

	public void destroy() {
		rows = new ArrayList<PositionRow>();
		editedRow = null;
		fireTableDataChanged();
	}
}
