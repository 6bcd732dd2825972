package jbasket;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import belvalio.BasketContent;

import pelbetec.selection.SelectionProvider;

import trader.tab.TabContent;

/**
 * A basket window of a mode, shown as a tab: the orders of the basket, one line each (action, quantity,
 * symbol, type, exchange, limit price).
 */
public class BasketWindow extends TabContent {

	private static final String[] COLUMNS = { "Action", "Quantity", "Symbol", "Type", "Exchange", "Lmt Price" };

	private final List<BasketItem> items = new ArrayList<BasketItem>();
	private final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return items.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			BasketItem item = items.get(row);
			switch (column) {
			case 0:
				return item.getSide() == '2' ? "SELL" : "BUY";
			case 1:
				return Integer.valueOf(item.getQuantity());
			case 2:
				return item.getSymbol();
			case 3:
				return item.getSecurityType();
			case 4:
				return item.getExchange();
			default:
				return Double.isNaN(item.getLimitPrice()) ? "" : Double.valueOf(item.getLimitPrice());
			}
		}
	};
	private final JScrollPane component = new JScrollPane(new JTable(model));

	public BasketWindow(BasketContent content, BasketMode mode) {
		super(content);
	}

	/** Lists the items as the basket's orders; null (an unreadable file) leaves the basket empty. */
	void setItems(List<BasketItem> basket) {
		items.clear();
		if (basket != null) {
			items.addAll(basket);
		}
		model.fireTableDataChanged();
	}

	@Override
	public Component getComponent() {
		return component;
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}
}
