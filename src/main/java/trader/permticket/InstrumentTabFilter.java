/*
 * Tab filter that, with OrderEntryMode.flag false, accepts a ClassicOrderTicket whose tab is in
 * the given placement and in the manager's open tabs, and whose host state holds the given
 * instrument. An empty instrument matches any such ticket, and with the flag true every candidate
 * is accepted.
 */
package trader.permticket;

import jclient.Article;

import veldaren.wintab.ArticleTab;

import trader.tab.TabContent;
import trader.tab.TabFilter;
import trader.tab.TabPlacement;

class InstrumentTabFilter implements TabFilter {
	final TabPlacement tabs;
	final Article instrument;
	final PersistentOrderTicketManager owner;

	InstrumentTabFilter(PersistentOrderTicketManager owner, TabPlacement tabs,
			Article instrument) {
		this.owner = owner;
		this.tabs = tabs;
		this.instrument = instrument;
	}

	@Override
	public boolean accept(TabContent candidate) {
		boolean match = false;
		if (!OrderEntryMode.flag && candidate instanceof ClassicOrderTicket
				&& this.tabs.contains(candidate.createTab())) {
			match = Article.isEmpty(this.instrument)
					|| ((ArticleTab) ((ClassicOrderTicket) candidate).getHost().getState())
							.hasArticle(this.instrument);
		}
		// && binds tighter than ||, so the open-tab check applies only to the match result and not
		// to the flag.
		return OrderEntryMode.flag || match && PersistentOrderTicketManager
				.getOpenTabs(this.owner).contains(candidate.createTab());
	}
}
