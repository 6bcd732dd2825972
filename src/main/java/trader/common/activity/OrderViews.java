package trader.common.activity;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import feature.font.FontType;

import jclient.AppContext;
import jclient.Article;
import jclient.DisplaySettings;
import jclient.Order;
import jclient.OrderSetListener;

import jfix.Side;

import ji18n.Language;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionHub;

/**
 * The activity views of the client's orders: a table of the orders of one contract (of all of
 * them while no contract is set), in the order they were placed. A view follows the orders while
 * it is active; the order of a row chosen in it goes to the selection hubs the factory is
 * installed on.
 */
public class OrderViews implements ActivityViewFactory {
	private static final String[] COLUMNS = { "Action", "Quantity", "Symbol", "Type", "Price", "Status" };
	private final List<SelectionHub> hubs = new CopyOnWriteArrayList<SelectionHub>();
	private final List<View> views = new CopyOnWriteArrayList<View>();
	private Article contract;

	/** The contract whose orders the views show; null for all orders. */
	public void setContract(Article contract) {
		this.contract = contract;
		for (View view : views) {
			view.reload();
		}
	}

	public boolean isAvailable() {
		return true;
	}

	public ActivityView createView(Object viewSettings, DisplaySettings displaySettings, FontType fontType) {
		View view = new View(fontType);
		views.add(view);
		return view;
	}

	public void install(SelectionHub hub) {
		hubs.add(hub);
	}

	public void uninstall(SelectionHub hub) {
		hubs.remove(hub);
	}

	/** A table of the orders. */
	private final class View extends ActivityView implements OrderSetListener, ListSelectionListener {
		private static final long serialVersionUID = 1L;
		private final List<Order> rows = new ArrayList<Order>();
		private final Model model = new Model();
		private final JTable table = new JTable(model);

		View(FontType fontType) {
			super(new BorderLayout());
			table.setFont(fontType.font());
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.getSelectionModel().addListSelectionListener(this);
			table.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 80));
			add(new JScrollPane(table), BorderLayout.CENTER);
		}

		/** Starts following the orders. */
		public void applySettings() {
			if (!views.contains(this)) {
				views.add(this);
			}
			AppContext.getInstance().getOrders().addListener(this);
			reload();
		}

		/** Stops following the orders. */
		public void scrapeSettings() {
			views.remove(this);
			AppContext.getInstance().getOrders().removeListener(this);
		}

		void reload() {
			rows.clear();
			for (Order order : new ArrayList<Order>(AppContext.getInstance().getOrders().getAll())) {
				if (contract == null || Article.isSame(order.getArticle(), contract)) {
					rows.add(order);
				}
			}
			model.fireTableDataChanged();
		}

		public void ordersCleared() {
			later();
		}

		public void orderAdded(Order order, boolean open) {
			later();
		}

		public void orderRemoved(Order order) {
			later();
		}

		private void later() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					reload();
				}
			});
		}

		/** The order of the chosen row goes to the hubs. */
		public void valueChanged(ListSelectionEvent e) {
			int row = table.getSelectedRow();
			if (e.getValueIsAdjusting() || row < 0) {
				return;
			}
			SelectionChangeEvent event = new SelectionChangeEvent(new Object[] { rows.get(row) }, Context.ORDER_ENTRY, null);
			for (SelectionHub hub : hubs) {
				hub.selectionChanged(event);
			}
		}

		private final class Model extends AbstractTableModel {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				return rows.size();
			}

			public int getColumnCount() {
				return COLUMNS.length;
			}

			@Override
			public String getColumnName(int column) {
				return Language.get(COLUMNS[column]);
			}

			public Object getValueAt(int row, int column) {
				Order order = rows.get(row);
				switch (column) {
				case 0:
					return order.getSide() == Side.SIDE_BUY ? Language.get("BUY") : order.getSide() == Side.SIDE_SELL ? Language.get("SELL") : "";
				case 1:
					return Integer.valueOf(order.getQuantity());
				case 2:
					return order.getArticle() == null ? "" : order.getArticle().getSymbol();
				case 3:
					return order.getOrderType();
				case 4:
					return jclient.MarketRecord.format(order.getLimitPrice());
				default:
					return order.getStatusText() != null ? order.getStatusText() : String.valueOf(order.getState());
				}
			}
		}
	}
}
