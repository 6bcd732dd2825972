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

	ColumnInfo getColumnInfo(int column) {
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

	@Override
	public Object getValueAt(int row, int column) {
		ExecDetail exec = rows.get(row);
		switch (columns.get(column).getIndex()) {
		case ExecTableColumnCollection.TIME:
			return exec.time == 0 ? "" : new java.util.Date(exec.time);
		case ExecTableColumnCollection.ACCOUNT:
			return exec.getAccountCode();
		case ExecTableColumnCollection.ACTION:
			return exec.hasSideOverride() ? exec.getSideOverride().getText() : exec.getSize() < 0 ? "SLD" : "BOT";
		case ExecTableColumnCollection.QUANTITY:
			return Math.abs(exec.getSize());
		case ExecTableColumnCollection.DESCRIPTION:
			return ExecDetail.describe(ExecDetail.DESCRIPTION_STYLE, exec);
		case ExecTableColumnCollection.PRICE:
			return exec.getPriceFormat() != null ? exec.getPriceFormat() : exec.getAvgPrice();
		case ExecTableColumnCollection.EXCHANGE:
			return exec.getExchange();
		case ExecTableColumnCollection.REFERENCE:
			return exec.getExecId();
		default:
			return exec.getStatusText();
		}
	}
}
