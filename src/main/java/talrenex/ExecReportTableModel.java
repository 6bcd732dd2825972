package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of an execution report: the registry's executions that the filter accepts, no older
 * than the report's number of days, one column per shown column of the collection.
 */
public class ExecReportTableModel extends AbstractTableModel {

	private static final long DAY = 24L * 60 * 60 * 1000;

	/** Where the report's executions come from. */
	public enum ReportSourceEnum {
		REPORT_STORAGE
	}

	private final TradeRegistry registry;
	private final ExecActivity filter;
	private final int days;
	private List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
	private List<ExecDetail> rows = new ArrayList<ExecDetail>();
	private OrderDispatcher dispatcher;
	private final PositionFieldFormatter formatter = new PositionFieldFormatter(" ");

	public ExecReportTableModel(TradeRegistry registry, ExecActivity filter, int days) {
		this.registry = registry;
		this.filter = filter;
		this.days = days;
	}

	/** The dispatcher that shows the executions of the table. */
	public OrderDispatcher getDispatcher() {
		return dispatcher;
	}

	void setDispatcher(OrderDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/** Reads the registry's executions again. */
	public void refresh() {
		long since = days > 0 ? System.currentTimeMillis() - days * DAY : Long.MIN_VALUE;
		List<ExecDetail> list = new ArrayList<ExecDetail>();
		for (ExecDetail exec : registry.getExecutions()) {
			if ((filter == null || filter.isApplicable(exec)) && (exec.time == 0 || exec.time >= since)) {
				list.add(exec);
			}
		}
		rows = list;
		fireTableDataChanged();
	}

	void setColumns(List<ColumnInfo> shown) {
		columns = new ArrayList<ColumnInfo>(shown);
		fireTableStructureChanged();
	}

	public ColumnInfo getColumnInfo(int column) {
		return column < 0 || column >= columns.size() ? null : columns.get(column);
	}

	public ExecDetail getRow(int row) {
		return rows.get(row);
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
		return columns.get(column).getTitle();
	}

	/** The field of the execution as the executions export writes it. */
	@Override
	public Object getValueAt(int row, int column) {
		return formatter.formatValue(columns.get(column).getIndex(), rows.get(row), 200, false);
	}
}
