/*
 * Table model with a single column listing each contract's display name, one row per contract in
 * the order given.
 */
package veldaren.wintab;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Article;

/**
 * The contracts a view edits, one a row.
 */
public class EditorTableModel extends AbstractTableModel {

	private final List<Article> contracts = new ArrayList<Article>();

	/**
	 * Replaces all rows with a copy of the given entries and tells listeners the whole table
	 * changed.
	 */
	public void setContracts(List<Article> list) {
		contracts.clear();
		contracts.addAll(list);
		fireTableDataChanged();
	}

	public int getRowCount() {
		return contracts.size();
	}

	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Contract";
	}

	public Object getValueAt(int row, int column) {
		return contracts.get(row).getDisplayName(false);
	}
}
