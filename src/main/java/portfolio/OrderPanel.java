package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import jclient.Order;
import jfix.Side;
import ji18n.Language;
import portfolio.model.InvestmentModel;

/**
 * The orders of the investment, beside the portfolio table: those the row filter lets through
 * whose contract holds the symbol typed. Clear empties the symbol; Reset reads the orders again.
 * The orders are read when the investment has them and at each reset.
 */
class OrderPanel extends JPanel {
	private static final String[] COLUMNS = { "Account", "Action", "Quantity", "Contract" };

	private final PortfolioContext context;
	private final RowFilter filter = new RowFilterImpl();
	private final JTextField symbolField = new JTextField(8);
	private final OrdersModel model = new OrdersModel();

	/** The orders shown. */
	class OrdersModel extends AbstractTableModel {
		private final List<Order> orders = new ArrayList<Order>();

		/** Reads the investment's orders again, as the filter and the symbol let them through. */
		void reset() {
			orders.clear();
			InvestmentModel investment = PortfolioContext.getModel(context);
			String symbol = symbolField.getText().trim().toUpperCase(java.util.Locale.ROOT);
			if (investment != null) {
				for (Order order : investment.getOrders()) {
					String name = order.getArticle() == null ? "" : order.getArticle().getDescription();
					if (filter.matches(null, order) && (symbol.length() == 0 || String.valueOf(name).toUpperCase(java.util.Locale.ROOT).contains(symbol))) {
						orders.add(order);
					}
				}
			}
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return orders.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return Language.get(COLUMNS[column]);
		}

		@Override
		public Object getValueAt(int row, int column) {
			Order order = orders.get(row);
			switch (column) {
			case 0:
				return order.getAccountSpec();
			case 1:
				return Side.toLowerText(order.getSide());
			case 2:
				return order.getQuantity();
			default:
				return order.getArticle() == null ? "" : order.getArticle().getDescription();
			}
		}
	}

	OrderPanel(PortfolioContext context) {
		super(new BorderLayout());
		this.context = context;
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		north.add(new JLabel(Language.get("Symbol") + ":"));
		north.add(symbolField);
		JButton clear = new JButton(Language.get("Clear"));
		clear.addActionListener(new ClearFieldsListener(this));
		north.add(clear);
		JButton reset = new JButton(Language.get("Reset"));
		reset.addActionListener(new RefreshResetListener(this));
		north.add(reset);
		add(north, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	static OrdersModel getModel(OrderPanel panel) {
		return panel.model;
	}

	/** Empties the symbol typed; the orders shown change with the next reset. */
	static void clearFields(OrderPanel panel) {
		panel.symbolField.setText("");
	}
}
