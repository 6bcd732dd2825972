/*
 * Tab matcher that accepts a tab page whose order ticket state matches the stored order and
 * contract id.
 */
package trader.permticket;

import jclient.Order;
import jclient.Target;

import trader.common.TabMatcher;
import trader.tab.TabPage;

class OrderTicketMatcher implements TabMatcher {
	final Order order;
	final long contractId;
	final PersistentOrderTicketManager owner;

	OrderTicketMatcher(PersistentOrderTicketManager owner, Order order, long contractId) {
		this.owner = owner;
		this.order = order;
		this.contractId = contractId;
	}


	@Override
	public boolean accept(Target item) {
		boolean flag = OrderEntryMode.FLAG;
		boolean matches = false;
		boolean tabbed = item instanceof TabPage;
		if (flag)
			return tabbed;
		// When OrderEntryMode.FLAG is off, a target that is not a tab page, or a tab page with no
		// ticket, is rejected.
		if (tabbed) {
			ClassicOrderTicket ticket = PersistentOrderTicketManager.findTicketFromWindow((TabPage) item);
			if (ticket != null)
				matches = ((PersistentOrderTicket) ticket.getModel()).getState().matchesOrder(order, contractId);
		}
		return matches;
	}
}
