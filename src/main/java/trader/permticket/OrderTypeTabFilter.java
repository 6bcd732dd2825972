/*
 * Tab filter that, with OrderEntryMode.flag false, accepts only a ClassicOrderTicket whose host
 * state's order is the given order type; with the flag true it accepts any ClassicOrderTicket.
 */
package trader.permticket;

import jclient.Order;

import veldaren.wintab.OrderTab;

import trader.tab.TabContent;
import trader.tab.TabFilter;

class OrderTypeTabFilter implements TabFilter {
	final Order orderType;
	final PersistentOrderTicketManager owner;

	OrderTypeTabFilter(PersistentOrderTicketManager owner, Order orderType) {
		this.owner = owner;
		this.orderType = orderType;
	}

	@Override
	public boolean accept(TabContent candidate) {
		boolean match = false;
		if (!OrderEntryMode.flag) {
			if (candidate instanceof ClassicOrderTicket) {
				// Reference comparison: an equal but distinct Order object does not match.
				match = ((OrderTab) ((ClassicOrderTicket) candidate).getHost().getState()).getOrder() == this.orderType;
			}
			return match;
		}
		return candidate instanceof ClassicOrderTicket;
	}
}
