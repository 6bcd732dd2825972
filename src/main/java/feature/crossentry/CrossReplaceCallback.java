package feature.crossentry;

import javax.swing.SwingUtilities;

import feature.crossorder.CrossOrderCallback;
import feature.crossorder.CrossOrderPair;

import jclient.Order;

import jutils.ChartUtils;

/**
 * Callback of a cross submitted from the ticket: the cross is applied to the ticket on the event
 * thread, with the ticket's order as the original.
 */
class CrossReplaceCallback implements CrossOrderCallback {
	final CrossEntryTicket ticket;
	final Order order;

	CrossReplaceCallback(CrossEntryTicket ticket, Order order) {
		this.ticket = ticket;
		this.order = order;
	}

	@Override
	public void onCrossOrder(CrossOrderPair pair) {
		SwingUtilities.invokeLater(new CrossOrderTask(this, pair));
	}

	@Override
	public void onCrossOrderError(String message) {
		ChartUtils.showMessage(ticket.getMainButton(), message);
	}
}
