package trader.option.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.TableRow;

import jcolumn.Column;

import jtable.basic.RowList;

import jfix.OptionRight;

import elrelin.SecurityDefinition;

import feature.chainbuilder.ChainBuilderHost;

import trader.common.ContractList;
import trader.common.data.table.TableColumns;

/**
 * The table of an option chain: one row per strike, the calls under the columns left of the
 * middle column and the puts under those right of it. A refresh asks the chain's data model for
 * the contracts, which its logic hands back through setDefinitions. While subscribed, the table
 * follows the market data of its contracts.
 */
public class OptionChainTableModel extends AbstractTableModel implements TwinModel, ChainTableData, RecordListener {
	private static final long serialVersionUID = 1L;
	private final TableColumns columns;
	private final ChainBuilderHost host;
	/** Per row, the call and the put of the strike; either may be null. */
	private final List<OptionRow[]> rows = new ArrayList<OptionRow[]>();
	private int selectedRow = -1;
	private int selectedColumn = -1;
	private boolean subscribed;
	private boolean compact;

	public OptionChainTableModel(TableColumns columns, ChainBuilderHost host) {
		this.columns = columns;
		this.host = host;
		columns.getDataColumns();
	}

	@Override
	public int getRowCount() {
		return compact ? 0 : rows.size();
	}

	@Override
	public int getColumnCount() {
		return columns.getDataColumns().size();
	}

	@Override
	public String getColumnName(int column) {
		return columns.getDataColumns().get(column).getHeaderText();
	}

	@Override
	public Object getValueAt(int row, int column) {
		TableRow rowObject = getRowObject(row, column);
		return rowObject == null ? "" : getColumn(column, row, rowObject).getDisplayValue(rowObject);
	}

	/** The call left of the middle, the put right of it; the middle shows whichever there is. */
	@Override
	public TableRow getRowObject(int row, int column) {
		if (row < 0 || row >= rows.size()) {
			return null;
		}
		OptionRow[] pair = rows.get(row);
		int middle = columns.getMiddleIndex();
		if (column < middle) {
			return pair[0];
		}
		if (column > middle) {
			return pair[1];
		}
		return pair[0] != null ? pair[0] : pair[1];
	}

	@Override
	public Column getColumn(int column, int row, TableRow rowObject) {
		return column < 0 || column >= getColumnCount() ? null : columns.getDataColumns().get(column);
	}

	@Override
	public int getSelectedRow() {
		return selectedRow;
	}

	@Override
	public int getSelectedColumn() {
		return selectedColumn;
	}

	public void setSelected(int row, int column) {
		selectedRow = row;
		selectedColumn = column;
		fireTableDataChanged();
	}

	/** The contract of the selected cell, or null. */
	public Article getSelectedContract() {
		TableRow row = getRowObject(selectedRow, selectedColumn);
		return row == null ? null : row.getArticle();
	}

	/** Asks the chain's data model for the contracts again. */
	@Override
	public void refresh() {
		ChainDataModel model = host.getDataModel();
		if (model != null) {
			model.requestContracts(host.getLogic());
		}
	}

	/**
	 * Shows the contracts, a row per strike in ascending order; reload starts over, else the
	 * contracts are added to the rows there are.
	 */
	public void setDefinitions(SecurityDefinition[] definitions, boolean reload) {
		Map<Double, OptionRow[]> byStrike = new TreeMap<Double, OptionRow[]>();
		if (!reload) {
			for (OptionRow[] pair : rows) {
				OptionRow any = pair[0] != null ? pair[0] : pair[1];
				byStrike.put(Double.valueOf(any.getSpec().getStrike()), pair);
			}
		}
		listen(false);
		for (SecurityDefinition definition : definitions) {
			Article article = AppContext.getInstance().getArticles().getArticle(definition.getConid());
			Double strike = Double.valueOf(definition.getStrike());
			OptionRow[] pair = byStrike.get(strike);
			if (pair == null) {
				pair = new OptionRow[2];
				byStrike.put(strike, pair);
			}
			boolean put = article != null && OptionRight.resolve(article.getRight()) == OptionRight.PUT;
			pair[put ? 1 : 0] = new OptionRow(definition, article);
		}
		rows.clear();
		rows.addAll(byStrike.values());
		selectedRow = -1;
		selectedColumn = -1;
		listen(subscribed);
		fireTableDataChanged();
	}

	/** While subscribed, the table shows the market data of its contracts as it changes. */
	public void setSubscribed(boolean subscribed) {
		listen(false);
		this.subscribed = subscribed;
		listen(subscribed);
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	private void listen(boolean on) {
		for (OptionRow[] pair : rows) {
			for (OptionRow row : pair) {
				MarketRecord record = row == null || Article.isEmpty(row.getArticle()) ? null : row.getArticle().getRecord();
				if (record != null && on) {
					record.addListener((RecordListener) this);
				} else if (record != null) {
					record.removeListener(this);
				}
			}
		}
	}

	@Override
	public void onRecords(RecordIds ids) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				fireTableRowsUpdated(0, Math.max(0, rows.size() - 1));
			}
		});
	}

	/** Full display shows the strikes; compact shows the header alone, with no rows. */
	public void showFull() {
		compact = false;
		fireTableDataChanged();
	}

	public void showCompact() {
		compact = true;
		fireTableDataChanged();
	}

	/** Adds one row object per table row, in table order. */
	public void collectRows(RowList<TableRow> list) {
		for (int i = 0; i < rows.size(); i++) {
			list.addRow(getRowObject(i, columns.getMiddleIndex()));
		}
	}

	/** The table row that shows the row object, or -1. */
	public int indexOf(Object rowObject) {
		for (int i = 0; i < rows.size(); i++) {
			OptionRow[] pair = rows.get(i);
			if (pair[0] == rowObject || pair[1] == rowObject) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void collectContracts(ContractList contracts) {
		for (OptionRow[] pair : rows) {
			for (OptionRow row : pair) {
				if (row != null && !Article.isEmpty(row.getArticle())) {
					contracts.add(row.getArticle());
				}
			}
		}
	}

	/** Stops following the market data and lets the rows go. */
	public void destroy() {
		listen(false);
		subscribed = false;
		rows.clear();
		fireTableDataChanged();
	}
}
