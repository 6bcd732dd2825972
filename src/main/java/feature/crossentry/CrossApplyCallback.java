package feature.crossentry;

import javax.swing.SwingUtilities;

import feature.crossorder.CrossOrderCallback;
import feature.crossorder.CrossOrderPair;

import jclient.Order;

import jutils.ChartUtils;

/**
 * Callback of a cross sent from the ticket: the cross is applied to the ticket on the event
 * thread, with the sent order as the original.
 */
class CrossApplyCallback implements CrossOrderCallback {
	final CrossEntryTicket ticket;
	final Order order;

	CrossApplyCallback(CrossEntryTicket ticket, Order order) {
		this.ticket = ticket;
		this.order = order;
	}

	@Override
	public void onCrossOrder(final CrossOrderPair pair) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				CrossEntryTicket.accessApplyCrossOrder(ticket, pair, order);
			}
		});
	}

	@Override
	public void onCrossOrderError(String message) {
		ChartUtils.showMessage(ticket.getMainButton(), message);
	}
}
