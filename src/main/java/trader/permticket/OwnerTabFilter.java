/*
 * Tab filter that accepts a ClassicOrderTicket only if the manager's ticket tabs contain the tab
 * it creates. With OrderEntryMode.flag true, any candidate gets the same containment check.
 */
package trader.permticket;

import trader.tab.TabContent;
import trader.tab.TabFilter;

class OwnerTabFilter implements TabFilter {
	final PersistentOrderTicketManager owner;

	OwnerTabFilter(PersistentOrderTicketManager owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(TabContent candidate) {
		boolean accept = false;
		if (OrderEntryMode.flag
				|| candidate instanceof ClassicOrderTicket) {
			accept = PersistentOrderTicketManager.getTicketTabs(this.owner)
					.contains(candidate.createTab());
			if (OrderEntryMode.flag || accept) {
				return accept;
			}
			return false;
		}
		return accept;
	}
}
