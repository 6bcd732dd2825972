package trader.order.proc;

import jattrib.Attribute;

import jclient.Order;
import jclient.TableRow;

/**
 * A warning about a value entered for an order: the order, its row, the attribute and the text.
 */
public class OrderWarning {

	private final Order order;
	private final TableRow row;
	private final Attribute<?> attribute;
	private final String text;

	public OrderWarning(Order order, TableRow row, Attribute<?> attribute, String text) {
		this.order = order;
		this.row = row;
		this.attribute = attribute;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public Order getOrder() {
		return order;
	}

	public TableRow getRow() {
		return row;
	}

	public Attribute<?> getAttribute() {
		return attribute;
	}
}
