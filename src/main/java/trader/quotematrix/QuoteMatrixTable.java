package trader.quotematrix;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.Article;
import jclient.BasePage;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.TickerEntry;

import jmarketrules.SizeFormat;

import jtable.basic.InteractiveTable;

import pelbetec.selection.Context;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionChangeEvent;

import jutils.ChartUtils;

import trader.common.ui.JtsEditableTable;

/**
 * A table of a quote matrix: one row a ticker entry of its meta column, with the contract's
 * market data (bid and ask with their sizes, last, change and volume), shown live: the table
 * listens to the records of its contracts, which has the server send their market data. A
 * header entry spans the row. The popup menu selects a row for the linked windows or removes it.
 */
public class QuoteMatrixTable extends InteractiveTable implements Selectable, pelbetec.selection.SelectionSource {
	static final String[] COLUMNS = { "Symbol", "Bid Size", "Bid", "Ask", "Ask Size", "Last", "Change", "Volume" };

	private final QuoteMatrixPage matrix;
	private final MetaColumnContent column;
	private final BasePage section;
	private final EntryModel model;
	/** The table's selection, for the hotkeys and actions pressed in it. */
	private final pelbetec.selection.SelectionHub selection = new pelbetec.selection.SelectionHub(Context.QUOTE_MATRIX_PAGE);
	private final List<MarketRecord> records = new ArrayList<MarketRecord>();
	private final RecordListener recordListener = new RecordListener() {
		@Override
		public void onRecords(RecordIds ids) {
			ChartUtils.runLater(new Runnable() {
				public void run() {
					model.fireTableRowsUpdated(0, Math.max(0, model.getRowCount() - 1));
				}
			});
		}
	};

	/** The rows of the table: the entries of the meta column. */
	static final class EntryModel extends AbstractTableModel {
		private final MetaColumnContent column;

		EntryModel(MetaColumnContent column) {
			this.column = column;
		}

		public int getRowCount() {
			return column.getEntries() == null ? 0 : column.getEntries().size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int c) {
			return COLUMNS[c];
		}

		TickerEntry entryAt(int row) {
			return column.getEntries().get(row);
		}

		/** The cell's text; null in the columns of a header or blank entry. */
		public Object getValueAt(int row, int c) {
			TickerEntry entry = entryAt(row);
			if (entry.getHeader() != null) {
				return c == 0 ? entry.getHeader() : null;
			}
			Article article = entry.getArticle();
			if (Article.isEmpty(article)) {
				return c == 0 ? "" : null;
			}
			MarketRecord r = article.getRecord();
			switch (c) {
			case 0: return article.getSymbol();
			case 1: return size(r.getBidSize());
			case 2: return price(r.getBid(), article);
			case 3: return price(r.getAsk(), article);
			case 4: return size(r.getAskSize());
			case 5: return price(r.getLast(), article);
			case 6: return ChartUtils.isValid(r.getLast()) && ChartUtils.isValid(r.getClose())
					? price(r.getLast() - r.getClose(), article) : "";
			default: return r.getTickValue(torlerel.TickType.VOLUME) == null ? "" : SizeFormat.format(Double.parseDouble(r.getTickValue(torlerel.TickType.VOLUME)));
			}
		}

		private static String size(double value) {
			return Double.isNaN(value) ? "" : SizeFormat.format(value);
		}

		private static String price(double value, Article article) {
			return ChartUtils.isValid(value) ? article.getPriceFormatter().format(value, article) : "";
		}
	}

	public QuoteMatrixTable(QuoteMatrixPage matrix, MetaColumnContent column) {
		super(new EntryModel(column), null);
		this.matrix = matrix;
		this.column = column;
		this.model = (EntryModel) getModel();
		this.section = new BasePage(this);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setFillsViewportHeight(true);
		DefaultTableCellRenderer right = new DefaultTableCellRenderer();
		right.setHorizontalAlignment(SwingConstants.RIGHT);
		for (int c = 1; c < COLUMNS.length; c++) {
			getColumnModel().getColumn(c).setCellRenderer(right);
		}
		final QuoteMatrixHotkeyMenu menu = QuoteMatrixHotkeyMenu.create();
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				popup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				popup(e);
			}

			private void popup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					selectRowAtEvent(e);
					menu.getSelectionSource().setSelected(QuoteMatrixTable.this);
					menu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
		getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					Article selected = getSelectedArticle();
					AppContext.getInstance().getSelectionTracker().select(selected == null ? null : new jclient.QuoteRow(selected));
					selection.selectionChanged(getSelection());
					new FocusedTableRefresher(new TablePanelHolder(QuoteMatrixTable.this, matrix.getTableHolder())).run();
				}
			}
		});
		JtsEditableTable.control().getPageRegistry().register(section);
		subscribe();
	}

	/** The section of the quote matrix page that the table shows. */
	public BasePage page() {
		return section;
	}

	public QuoteMatrixPage getMatrix() {
		return matrix;
	}

	/** The contract of the selected row; null when no contract row is selected. */
	public Article getSelectedArticle() {
		int row = getSelectedRow();
		if (row < 0 || row >= model.getRowCount()) {
			return null;
		}
		Article article = model.entryAt(row).getArticle();
		return Article.isEmpty(article) ? null : article;
	}

	/** The selection of the table: the contracts of its selected rows. */
	public SelectionChangeEvent getSelection() {
		List<Object> items = new ArrayList<Object>();
		for (int row : getSelectedRows()) {
			Article article = row < model.getRowCount() ? model.entryAt(row).getArticle() : null;
			if (!Article.isEmpty(article)) {
				items.add(new jclient.QuoteRow(article));
			}
		}
		return new SelectionChangeEvent(items.toArray(), Context.QUOTE_MATRIX_PAGE, items.toArray());
	}

	public pelbetec.selection.SelectionProvider getSelectionProvider() {
		return selection;
	}

	/** Whether a row of the table shows the contract. */
	boolean shows(Article article) {
		for (int i = 0; column.getEntries() != null && i < column.getEntries().size(); i++) {
			Article shown = column.getEntries().get(i).getArticle();
			if (!Article.isEmpty(shown) && shown.getConid() == article.getConid()) {
				return true;
			}
		}
		return false;
	}

	/** Adds the contract as the last entry, and shows its market data. */
	public void addEntry(Article article) {
		if (column.getEntries() == null) {
			column.setEntries(new ArTickerEntry());
		}
		column.getEntries().add(TickerEntry.forContract(article));
		model.fireTableDataChanged();
		subscribe();
	}

	/** Puts the entry at the row, before the entry there (the row count: after the last). */
	public void insertEntry(int row, TickerEntry entry) {
		if (column.getEntries() == null) {
			column.setEntries(new ArTickerEntry());
		}
		column.getEntries().add(row, entry);
		model.fireTableRowsInserted(row, row);
	}

	/** Removes the entry of the row. */
	public void removeEntry(int row) {
		Article article = model.entryAt(row).getArticle();
		column.getEntries().remove(row);
		model.fireTableRowsDeleted(row, row);
		if (!Article.isEmpty(article) && !shows(article) && records.remove(article.getRecord())) {
			article.getRecord().removeListener(recordListener);
		}
	}

	/** Listens to the records of the entries' contracts (the server then streams their data). */
	void subscribe() {
		for (int row = 0; row < model.getRowCount(); row++) {
			Article article = model.entryAt(row).getArticle();
			if (!Article.isEmpty(article) && !records.contains(article.getRecord())) {
				records.add(article.getRecord());
				article.getRecord().addListener(recordListener);
			}
		}
	}

	/** Stops listening to the records: the server ends their market data once nobody else watches them. */
	void unsubscribe() {
		for (MarketRecord record : records) {
			record.removeListener(recordListener);
		}
		records.clear();
	}

	public void destroy() {
		unsubscribe();
		JtsEditableTable.control().getPageRegistry().unregister(section);
	}

	/** A focus event that another window forwarded: the table that gains the focus links its selection. */
	public void fwFocusEvent(FocusEvent event) {
		if (event.getID() == FocusEvent.FOCUS_GAINED && event.getComponent() == this) {
			new FocusedTableRefresher(new TablePanelHolder(this, matrix.getTableHolder())).run();
		}
	}

	/** The menu item that hands the selected row's contract to the linked windows. */
	public JMenuItem fwupdateSelection() {
		JMenuItem item = new JMenuItem(new AbstractAction("Link Selection") {
			public void actionPerformed(ActionEvent e) {
				JtsEditableTable.control().getSelectionLinker().link(getSelection(), true);
			}
		});
		item.setEnabled(getSelectedArticle() != null);
		return item;
	}

	/** The menu item that removes the selected row. */
	public JMenuItem fwFunction() {
		JMenuItem item = new JMenuItem(new AbstractAction("Remove Row") {
			public void actionPerformed(ActionEvent e) {
				int row = getSelectedRow();
				if (row >= 0 && row < model.getRowCount()) {
					removeEntry(row);
				}
			}
		});
		item.setEnabled(getSelectedRow() >= 0);
		return item;
	}
}
