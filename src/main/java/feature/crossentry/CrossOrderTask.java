/*
 * Runnable that, when run, passes a cross order pair together with the replace callback's ticket
 * and order to CrossEntryTicket's applyCrossOrder.
 */
package feature.crossentry;

import feature.crossorder.CrossOrderPair;

class CrossOrderTask implements Runnable {
	final CrossReplaceCallback ticket;
	final CrossOrderPair order;

	CrossOrderTask(CrossReplaceCallback ticket,
		CrossOrderPair order) {
		super();
		this.ticket = ticket;
		this.order = order;
	}

	@Override
	public void run() {
		CrossEntryTicket.accessApplyCrossOrder(ticket.ticket, order, ticket.order);
	}
}
