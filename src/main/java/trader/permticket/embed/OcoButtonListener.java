package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import jattrib.Attributes;

import jclient.Order;

/**
 * The OCO button of the one-sided ticket: it opens an OCO group for the ticket. The order on the
 * ticket joins it, and so does each order that the ticket validates afterwards, until the ticket
 * takes other default attributes.
 */
class OcoButtonListener implements ActionListener {
	private static final AtomicInteger nextGroup = new AtomicInteger();

	private final OrderTicketPanel panel;

	OcoButtonListener(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		EmbedOrderState model = panel.getModel();
		Attributes defaults = model.getDefaultAttributes();
		if (defaults == null) {
			defaults = new Attributes();
			model.setDefaultAttributes(defaults);
		}
		if (defaults.getGroupId() == 0)
			defaults.setGroupId(nextGroup.incrementAndGet());
		Order order = model.getOrder();
		if (!Order.isEmpty(order) && order.getAttributes().getGroupId() == 0)
			order.getAttributes().setGroupId(defaults.getGroupId());
		model.fireEvent(TicketEventType.ORDER);
	}
}
