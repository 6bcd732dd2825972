/*
 * Tab filter that accepts tab content only when it is a ClassicOrderTicket.
 */
package trader.permticket;

import trader.tab.TabContent;
import trader.tab.TabFilter;

class OrderTicketTabFilter implements TabFilter {
	final PersistentOrderTicketManager owner;

	OrderTicketTabFilter(PersistentOrderTicketManager owner) {
		this.owner = owner;
	}


	@Override
	public boolean accept(TabContent content) {
		return content instanceof ClassicOrderTicket;
	}

}
