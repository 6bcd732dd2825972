/*
 * Refreshes the host of the order ticket found in the listener's tab. When OrderEntryMode.FLAG is
 * off, a tab with no ticket ends the task.
 */
package trader.permticket;

class ModelRefreshTask implements Runnable {
	final TabPropertyListener listener;

	ModelRefreshTask(TabPropertyListener listener) {
		this.listener = listener;
	}


	@Override
	public void run() {
		ClassicOrderTicket ticket = PersistentOrderTicketManager.findTicketFromWindow(listener.tab);
		if (!OrderEntryMode.FLAG)
			if (ticket == null)
				return;
		ticket.getHost().refresh();
	}
}
