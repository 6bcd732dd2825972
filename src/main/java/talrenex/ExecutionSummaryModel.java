package talrenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.BaseTableModel;
import jclient.PageModel;
import jclient.SimpleRow;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

/**
 * The summary of the day's executions: a row for each contract and side, with the quantity, the
 * average price and the number of executions. Its rows are shown in the columns of a layout.
 */
public abstract class ExecutionSummaryModel {

	private static final String[] TITLES = { "Contract", "Action", "Quantity", "Avg Price", "Executions" };

	private final Rows rows;

	protected ExecutionSummaryModel(Layout layout) {
		if (layout.getColumns().isEmpty()) {
			for (int i = 0; i < TITLES.length; i++) {
				layout.getColumns().addColumn(new SummaryColumn(i));
			}
		}
		rows = new Rows(layout);
	}

	/** The rows as the table shows them. */
	public PageModel getTableModel() {
		return rows;
	}

	public TableRow[] getRows() {
		List<TableRow> list = rows.getRows().getRows();
		return list.toArray(new TableRow[list.size()]);
	}

	/** Reads the executions again and shows their summary. */
	public abstract void reload();

	/** Shows the summaries, one a row. */
	protected void setSummaries(List<Summary> summaries) {
		rows.getRows().clear();
		for (Summary summary : summaries) {
			rows.getRows().appendItem(new SummaryRow(summary));
		}
		rows.fireTableDataChanged();
	}

	public void destroy() {
		rows.destroy();
	}

	/** The summaries of the executions, in the order their contracts and sides first came. */
	public static List<Summary> summarize(Collection<ExecDetail> executions) {
		Map<String, Summary> byKey = new LinkedHashMap<String, Summary>();
		for (ExecDetail exec : executions) {
			if (exec.getSize() == 0) {
				continue;
			}
			boolean bought = isBuy(exec);
			// a combo is named by its legs, as the Trades view names it
			String contract = exec.getSecType().isComposite() ? ExecDetail.describe(ExecDetail.DESCRIPTION_STYLE, exec)
					: exec.getSymbol() != null ? exec.getSymbol() : String.valueOf(exec.getConid());
			String key = exec.getConid() + "/" + contract + "/" + bought;
			Summary summary = byKey.get(key);
			if (summary == null) {
				summary = new Summary(contract, bought ? "BOT" : "SLD");
				byKey.put(key, summary);
			}
			summary.add(Math.abs(exec.getSize()), exec.getAvgPrice());
		}
		return new ArrayList<Summary>(byKey.values());
	}

	/** A buy: the side says so, or, without one, a positive size. */
	private static boolean isBuy(ExecDetail exec) {
		char side = exec.getSide();
		return side == 'B' || side == '1' || (side != 'S' && side != '2' && exec.getSize() > 0);
	}

	/** The executions of one contract on one side. */
	public static final class Summary {
		private final String contract;
		private final String action;
		private double quantity;
		private double value;
		private int count;

		Summary(String contract, String action) {
			this.contract = contract;
			this.action = action;
		}

		void add(double size, double price) {
			quantity += size;
			value += size * price;
			count++;
		}

		public String getContract() {
			return contract;
		}

		public String getAction() {
			return action;
		}

		public double getQuantity() {
			return quantity;
		}

		/** The average price, weighted by the sizes. */
		public double getAvgPrice() {
			return quantity == 0 ? 0 : value / quantity;
		}

		public int getCount() {
			return count;
		}
	}

	static final class SummaryRow extends SimpleRow {
		final Summary summary;

		SummaryRow(Summary summary) {
			super(summary);
			this.summary = summary;
		}
	}

	static final class SummaryColumn extends Column {
		private final int field;

		SummaryColumn(int field) {
			super(9100 + field, 0);
			this.field = field;
			setTitle(TITLES[field]);
		}

		@Override
		public Object getDisplayValue(TableRow row) {
			if (!(row instanceof SummaryRow)) {
				return null;
			}
			Summary s = ((SummaryRow) row).summary;
			switch (field) {
			case 0:
				return s.getContract();
			case 1:
				return s.getAction();
			case 2:
				return Double.valueOf(s.getQuantity());
			case 3:
				return Double.valueOf(Math.round(s.getAvgPrice() * 10000) / 10000.0);
			default:
				return Integer.valueOf(s.getCount());
			}
		}
	}

	static final class Rows extends BaseTableModel {
		Rows(Layout layout) {
			super(layout, LayoutTableOptions.STANDARD, false);
		}
	}
}
