package feature.optionhedger.rollover;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.font.FontType;
import jclient.AppContext;
import jtable.active.ActiveTable;
import jtable.basic.ColumnSet;
import jtable.basic.IColumn;
import jtable.basic.RowList;

/**
 * The table of the rollover panel: the entries by option key, shown a row each. The rows in view
 * take market data; a double click lets the user pick the row's combo.
 */
public class RolloverTablePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** A column of the table, known by its header. */
	static class Column implements IColumn {
		private final String header;

		Column(String header) {
			this.header = header;
		}

		@Override
		public boolean acceptsRow(Object visitor, Object row) {
			return true;
		}

		@Override
		public String toString() {
			return header;
		}
	}

	/** The table, which tells the model which rows are in view when it is told they need it. */
	class Table extends JTable implements ActiveTable {
		private static final long serialVersionUID = 1L;

		Table() {
			super(model);
		}

		@Override
		public void setActive(boolean active) {
			model.setActive(active);
		}

		@Override
		public void setNeedsUpdate(boolean needsUpdate) {
			if (needsUpdate) {
				visibleRowsChanged();
				model.refresh();
			}
		}
	}

	private final RolloverTableModel model;
	private final Table table;
	private final JScrollPane scroll;
	private final Map<String, RolloverEntry> entries = new LinkedHashMap<String, RolloverEntry>();
	private final RolloverFontListener fontListener = new RolloverFontListener(this);

	public RolloverTablePanel(RolloverPanel panel, RolloverComboTracker observer) {
		super(new BorderLayout());
		ColumnSet columns = new ColumnSet();
		for (String header : new String[] { "Roll", "Option", "Position", "Avg Cost", "Unrealized P&L", "Bid", "Roll Into" }) {
			columns.add(new Column(header));
		}
		model = new RolloverTableModel(panel, columns);
		table = new Table();
		table.setTableHeader(new RolloverCustomUiTable(observer));
		table.getTableHeader().setColumnModel(table.getColumnModel());
		table.getTableHeader().setTable(table);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				if (e.getClickCount() == 2 && row >= 0) {
					model.edit(row);
				}
			}
		});
		scroll = new JScrollPane(table);
		scroll.getViewport().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				visibleRowsChanged();
			}
		});
		add(scroll, BorderLayout.CENTER);
		AppContext.getInstance().getFontRegistry().addListener(FontType.MAIN_WIN, fontListener);
	}

	static RolloverTableModel getModel(RolloverTablePanel panel) {
		return panel.model;
	}

	Table getTable() {
		return table;
	}

	/** Tells the model the first and last rows in view. */
	void visibleRowsChanged() {
		Rectangle view = scroll.getViewport().getViewRect();
		int first = table.rowAtPoint(view.getLocation());
		int last = table.rowAtPoint(new java.awt.Point(view.x, view.y + view.height - 1));
		model.visibleRowsChanged(table, Math.max(first, 0), last < 0 ? table.getRowCount() - 1 : last, false);
	}

	public void applyFont(Font font) {
		setFont(font);
		table.setFont(font);
		table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
	}

	@Override
	public Font getFont() {
		return table == null ? super.getFont() : table.getFont();
	}

	synchronized Set<String> keys() {
		return new java.util.HashSet<String>(entries.keySet());
	}

	public synchronized RolloverEntry find(String key) {
		return entries.get(key);
	}

	/** The entry takes the place of the one of its key, in its row too. */
	public void put(RolloverEntry entry) {
		synchronized (this) {
			entries.put(entry.getOption().getKey(), entry);
		}
		RowList<RolloverRow> rows = model.getRows();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getEntry().getOption().getKey().equals(entry.getOption().getKey())) {
				RowList<RolloverRow> copy = new RowList<RolloverRow>();
				for (int j = 0; j < rows.size(); j++) {
					copy.addRow(j == i ? new RolloverRow(entry) : rows.get(j));
				}
				model.setRows(copy);
				return;
			}
		}
	}

	/** The entries become those of the rows. */
	public synchronized void load(RowList<RolloverRow> rows) {
		entries.clear();
		for (RolloverRow row : rows) {
			entries.put(row.getEntry().getOption().getKey(), row.getEntry());
		}
	}

	/** The entries of the gone keys leave; the loaded ones are put in; the rows follow. */
	public void replaceAll(List<RolloverEntry> loaded, Set<?> goneKeys) {
		List<RolloverEntry> all;
		synchronized (this) {
			for (Object key : goneKeys) {
				entries.remove(key);
			}
			for (RolloverEntry entry : loaded) {
				entries.put(entry.getOption().getKey(), entry);
			}
			all = new ArrayList<RolloverEntry>(entries.values());
		}
		java.util.Collections.sort(all);
		RowList<RolloverRow> rows = new RowList<RolloverRow>();
		for (RolloverEntry entry : all) {
			rows.addRow(new RolloverRow(entry));
		}
		model.setRows(rows);
	}

	/** The entries chosen in the table, which are marked for rolling; the others are not. */
	List<RolloverEntry> selectedEntries() {
		List<RolloverEntry> chosen = new ArrayList<RolloverEntry>();
		RowList<RolloverRow> rows = model.getRows();
		for (int i = 0; i < rows.size(); i++) {
			RolloverEntry entry = rows.get(i).getEntry();
			boolean selected = table.isRowSelected(i);
			entry.setState(selected ? feature.selector.State.SELECTED : feature.selector.State.UNSELECTED);
			if (selected) {
				chosen.add(entry);
			}
		}
		model.refresh();
		return chosen;
	}
}
