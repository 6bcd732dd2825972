package portfolio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import jalrotor.PortfolioType;
import jalrotor.SubAccount;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jclient.AppContext;
import jclient.Article;
import jclient.PortfolioRow;
import jclient.PositionRow;
import jclient.TableRow;
import jclient.ValueColumn;
import jcolumn.portfolio.AccountTotalValueColumn;
import jtable.row.NodeList;
import jtable.row.RowNode;
import jtable.row.TreeRows;
import app.AccountPosition;
import portfolio.model.AccountModel;

/**
 * The rows of a portfolio table, as a tree: for each account its models, with their values, or
 * (merged) each position across the accounts with its value. The accounts' data is asked of the
 * server account by account and the rows are made when the last one has answered. The first
 * column is the row's name; the others are the columns of the layout.
 */
public abstract class AccountPortfolio extends javax.swing.table.AbstractTableModel {
	/** The key of the row of what an account holds outside its models. */
	public static final String CORE = "Core";
	/** The keys of a position row's quantity and value. */
	public static final String QUANTITY = "Position";
	public static final String POSITION_VALUE = "Value";

	private final PortfolioDataTable table;
	private final Columns columns;
	private final TreeRows rows = new TreeRows();
	private final PortfolioRow.Rows index = new PortfolioRow.Rows();
	private final Map<String, AccountModel> data = new LinkedHashMap<String, AccountModel>();
	/** What each account's positions in the page's one model hold, by account id. */
	private final Map<String, Double> invested = Collections.synchronizedMap(new LinkedHashMap<String, Double>());
	private SortedSet<String> active;
	private Selection selection = new Selection(AccountSpec.ALL);

	/** The columns of a portfolio table after the name column: their names and keys. */
	public static class Columns {
		final String[] names;
		final Object[] keys;

		public Columns(String[] names, Object[] keys) {
			this.names = names;
			this.keys = keys;
		}
	}

	/** The account the table is for, or all accounts. */
	public static class Selection {
		private final AccountSpec account;

		public Selection(AccountSpec account) {
			this.account = account;
		}

		public boolean isAll() {
			return account == null || account.isAll();
		}

		public AccountSpec getAccount() {
			return account;
		}
	}

	/** The rows of the tree, each node with its row. */
	public class RowTree {
		public List<RowNode> getRows() {
			List<RowNode> list = new ArrayList<RowNode>();
			collect(rows.getNodes(), list);
			return list;
		}

		private void collect(NodeList nodes, List<RowNode> out) {
			for (RowNode node : nodes) {
				out.add(node);
				collect(node.getChildren(), out);
			}
		}
	}

	protected AccountPortfolio(PortfolioDataTable table, Columns columns) {
		this.table = table;
		this.columns = columns;
	}

	/** The account whose data the table shows, or all accounts. */
	protected abstract AccountSpec getAccountSpec();

	/** Whether the rows are the positions merged across the accounts. */
	public boolean isMerged() {
		return false;
	}

	public Selection getSelection() {
		return selection;
	}

	public void setSelection(Selection selection) {
		this.selection = selection;
	}

	public PortfolioDataTable getTable() {
		return table;
	}

	public TreeRows getRows() {
		return rows;
	}

	public RowTree getRowTree() {
		return new RowTree();
	}

	/** Asks the server for the data of the accounts shown; the rows follow when it is in. */
	public void load() {
		Collection<String> accounts = getAccountSpec().isAll() ? PortfolioContext.allAccounts()
				: Collections.singleton(getAccountSpec().getAccountId());
		Set<String> pending = Collections.synchronizedSet(new HashSet<String>(accounts));
		Map<String, Object> results = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
		for (final String account : accounts) {
			final PendingDataRequest request = new PendingDataRequest(this, PortfolioContext.getInstance(), account, pending, results);
			String model = getModelFilter();
			if (model == null || model.length() == 0) {
				request.send();
				continue;
			}
			// The invest page first asks what the account's positions in the model hold: a percentage invests the share less that.
			PortfolioContext.getModelStore().load(new AccountSpec(account, model), new Callback<AccountModel>() {
				@Override
				public void execute(AccountModel held) {
					double value = 0;
					for (AccountPosition position : held.getTransfers()) {
						value += position.getMarketValue() == Double.MAX_VALUE ? 0 : position.getMarketValue();
					}
					invested.put(account, Double.valueOf(value));
					request.send();
				}
			});
		}
		if (accounts.isEmpty()) {
			onData(results);
		}
	}

	/** Takes in the accounts' data, by account id, and shows it. */
	void onData(Map<String, Object> results) {
		data.clear();
		for (Map.Entry<String, Object> e : results.entrySet()) {
			if (e.getValue() instanceof AccountModel) {
				data.put(e.getKey(), (AccountModel) e.getValue());
			}
		}
		setActive(new TreeSet<String>(data.keySet()));
	}

	/** Shows the accounts named, from the data taken in last. */
	protected void setActive(SortedSet<String> active) {
		this.active = active;
		rows.clear();
		index.clear();
		if (isMerged()) {
			buildPositions();
		} else {
			buildAccounts();
		}
		rows.sortBy(new jcolumn.sort.RowTypeChecker(null), java.util.Comparator.comparing(TableRow::toString));
		fireTableDataChanged();
	}

	/** The one model the rows show, with every account under it; null for all models and the core. */
	protected String getModelFilter() {
		return null;
	}

	private void buildAccounts() {
		ValueColumn total = new AccountTotalValueColumn();
		String only = getModelFilter();
		for (String id : active) {
			AccountModel account = data.get(id);
			PortfolioRow accountRow = new PortfolioRow(index, id, AccountSpec.displayName(id), new AccountSpec(id));
			rows.getNodes().add(accountRow.getNode());
			accountRow.getNode().setExpanded(true);
			double sum = 0;
			double core = 0;
			for (SubAccount line : account.getSubAccounts()) {
				if (!"BASE".equals(line.getCurrency())) {
					core += line.getAmount();
				} else if (only == null || only.equals(line.getKey())) {
					addModel(accountRow, id, line.getKey(), line.getAmount());
					sum += line.getAmount();
				} else {
					sum += line.getAmount();
				}
			}
			for (AccountPosition position : account.getTransfers()) {
				if (position.getMarketValue() != Double.MAX_VALUE) {
					core += position.getMarketValue();
				}
			}
			if (only == null) {
				PortfolioRow coreRow = new PortfolioRow(index, id + "/" + CORE, CORE, new AccountSpec(id, CORE));
				coreRow.setValue(PortfolioContext.valueColumn, core);
				accountRow.addChild(coreRow);
			} else if (!accountRow.getNode().hasChildren()) {
				addModel(accountRow, id, only, 0);
			}
			accountRow.setValue(PortfolioContext.valueColumn, sum + core);
			for (RowNode child : accountRow.getNode().getChildren()) {
				((PortfolioRow) child.getRow()).setValue(total, sum + core);
			}
			accountRow.setValue(total, sum + core);
			AppContext.getInstance().accountService().setValue(id, sum + core);
		}
	}

	private void addModel(PortfolioRow accountRow, String id, String model, double value) {
		PortfolioRow row = new PortfolioRow(index, id + "/" + model, model, new AccountSpec(id, model));
		row.setValue(PortfolioContext.valueColumn, value);
		row.setValue(PortfolioContext.positionsColumn, invested.containsKey(id) ? invested.get(id).doubleValue() : value);
		row.kind().setBranch(true);
		accountRow.addChild(row);
	}

	/** Each position of the accounts shown, merged: what each holds in all, its models' as well as its core's (a closed one left out). */
	private void buildPositions() {
		Map<Integer, PositionRow> byConid = new LinkedHashMap<Integer, PositionRow>();
		for (String id : active) {
			for (AccountPosition position : PortfolioType.IB.portfolio().getPositions()) {
				Article contract = position.getArticle();
				if (!id.equals(position.getAccountCode()) || !position.hasPosition() || contract == null || position.getMarketValue() == Double.MAX_VALUE) {
					continue;
				}
				PositionRow row = byConid.get(position.getConid());
				if (row == null) {
					row = new PositionRow(AccountSpec.ALL, contract);
					row.setArticle(contract);
					byConid.put(position.getConid(), row);
					rows.getNodes().add(new RowNode(row));
				}
				row.putValue(QUANTITY, false, row.getValue(QUANTITY, false) + position.getQuantity());
				row.putValue(POSITION_VALUE, false, row.getValue(POSITION_VALUE, false) + position.getMarketValue());
				if (positionValueKey() != null) {
					row.putValue(positionValueKey(), false, row.getValue(POSITION_VALUE, false));
				}
			}
		}
	}

	/** The key a subclass reads the position values under, besides the value column's. */
	protected Object positionValueKey() {
		return null;
	}

	/** The row of the tag changed: the table redraws it where it is shown. */
	protected void updateRow(String tag, TableRow row) {
		int i = rows.indexOf2(tag);
		if (i >= 0) {
			fireTableRowsUpdated(i, i);
		}
	}

	/** The total of the first value column over the rows at the top of the tree. */
	public double getSummaryValue() {
		double sum = 0;
		for (RowNode node : rows.getNodes()) {
			double v = valueAt(node.getRow(), 0);
			if (v != Double.MAX_VALUE) {
				sum += v;
			}
		}
		return sum;
	}

	/** The row's value in the value column of the index. */
	double valueAt(TableRow row, int column) {
		Object key = columns.keys[column];
		if (row instanceof PortfolioRow && key instanceof ValueColumn) {
			return ((PortfolioRow) row).value((ValueColumn) key, true);
		}
		return row.getValue(key, false);
	}

	public TableRow getRow(int index) {
		return rows.get(index);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columns.names.length + 1;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "" : columns.names[column - 1];
	}

	@Override
	public Object getValueAt(int row, int column) {
		TableRow r = rows.get(row);
		if (column == 0) {
			return r;
		}
		double v = valueAt(r, column - 1);
		return v == Double.MAX_VALUE || Double.isNaN(v) ? null : Double.valueOf(v);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 0 ? Object.class : Double.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column > 0 && columns.keys[column - 1] instanceof PortfolioContext.EditableColumn
				&& ((PortfolioContext.EditableColumn) columns.keys[column - 1]).isEditable(rows.get(row));
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		if (value instanceof Number && isCellEditable(row, column)) {
			((PortfolioContext.EditableColumn) columns.keys[column - 1]).setValue(rows.get(row), ((Number) value).doubleValue());
			fireTableDataChanged();
		}
	}
}
