package trader.extendedentry.attached;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jclient.Order;

import jfix.Side;

/** The panel of the orders attached to a ticket's order: a table of their side, quantity, type and prices. */
public class AttachedOrderPanel extends JPanel {

	/** The table of the attached orders. */
	public static class OrderTable extends JTable {
		private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Side", "Quantity", "Type",
				"Limit", "Stop" }, 0);

		OrderTable() {
			setModel(model);
		}

		/** Shows the orders, one row each. */
		public void setOrders(List<Order> orders) {
			model.setRowCount(0);
			for (Order order : orders) {
				model.addRow(new Object[] { Side.toDisplayString(order.getSide()), Integer.valueOf(order.getQuantity()),
						order.getOrderType(), Double.valueOf(order.getLimitPrice()), Double.valueOf(order.getStopPrice()) });
			}
		}
	}

	private final OrderTable orderTable = new OrderTable();

	public AttachedOrderPanel() {
		super(new BorderLayout());
		add(new JScrollPane(orderTable), BorderLayout.CENTER);
	}

	public OrderTable getOrderTable() {
		return orderTable;
	}
}
