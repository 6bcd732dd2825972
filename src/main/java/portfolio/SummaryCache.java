package portfolio;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ListSelectionModel;

import jclient.TableRow;

/** Keeps the selected rows of a portfolio table by key, so the selection survives a reload. */
class SummaryCache {
	final AccountPortfolio portfolio;

	SummaryCache(AccountPortfolio portfolio) {
		this.portfolio = portfolio;
	}

	/** The keys of the rows selected now. */
	Set<String> snapshot() {
		Set<String> keys = new HashSet<String>();
		PortfolioDataTable table = portfolio.getTable();
		if (table == null) {
			return keys;
		}
		for (int row : table.getSelectedRows()) {
			Object key = keyOf(portfolio.getRow(table.convertRowIndexToModel(row)));
			if (key != null) {
				keys.add(String.valueOf(key));
			}
		}
		return keys;
	}

	/** Selects again the rows of the keys. */
	void restore(Set<String> keys) {
		PortfolioDataTable table = portfolio.getTable();
		if (table == null || keys.isEmpty()) {
			return;
		}
		ListSelectionModel selection = table.getSelectionModel();
		selection.clearSelection();
		for (int i = 0; i < portfolio.getRowCount(); i++) {
			Object key = keyOf(portfolio.getRow(i));
			if (key != null && keys.contains(String.valueOf(key))) {
				int view = table.convertRowIndexToView(i);
				selection.addSelectionInterval(view, view);
			}
		}
	}

	private static Object keyOf(TableRow row) {
		if (row == null) {
			return null;
		}
		return row.getKey() != null ? row.getKey() : row.getArticle() == null ? null : Integer.valueOf(row.getArticle().getConid());
	}
}
