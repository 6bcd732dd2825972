package jclient;

import java.util.HashMap;
import java.util.Map;

import jalrotor.def.AccountSpec;
import jtable.row.RowNode;

/**
 * A row of a portfolio tree: an account, a model of an account, or a position, with its value in
 * each value column. The rows of one table share an index by key.
 */
public class PortfolioRow extends TableRow {
	private final Rows rows;
	private final String key;
	private final String label;
	private final AccountSpec account;
	private final RowNode node = new RowNode(this);
	private final Map<ValueColumn, Double> values = new HashMap<ValueColumn, Double>();

	public PortfolioRow(Rows rows, String key, String label, AccountSpec account) {
		this.rows = rows;
		this.key = key;
		this.label = label;
		this.account = account;
		rows.byKey.put(key, this);
	}

	@Override
	public RowNode getNode() {
		return node;
	}

	/** The row's place in the tree: its children. */
	public RowNode info() {
		return node;
	}

	/** The rows of the row's table. */
	public Rows table() {
		return rows;
	}

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public AccountSpec getAccountSpec() {
		return account;
	}

	/** The row's value in the column; Double.MAX_VALUE when it has none. */
	public double value(ValueColumn column, boolean summary) {
		return column.valueOf(this, summary);
	}

	/** The value set for the column, or Double.MAX_VALUE. */
	public double getSetValue(ValueColumn column) {
		Double v = values.get(column);
		return v == null ? Double.MAX_VALUE : v.doubleValue();
	}

	public void setValue(ValueColumn column, double value) {
		values.put(column, Double.valueOf(value));
	}

	public void addChild(PortfolioRow child) {
		node.addChild(child.node);
	}

	@Override
	public String toString() {
		return label;
	}

	/** The rows of one table by key. */
	public static class Rows {
		private final Map<String, TableRow> byKey = new HashMap<String, TableRow>();

		public Rows rowIndex() {
			return this;
		}

		public TableRow find(String key) {
			return byKey.get(key);
		}

		public void clear() {
			byKey.clear();
		}
	}
}
