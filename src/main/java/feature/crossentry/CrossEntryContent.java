package feature.crossentry;

import feature.configure.plugins.generic.ConfigKeys;

import jclient.AppContext;
import jclient.ClientTabPage;

import trader.common.SlotProvider;
import trader.common.tag.ChainTags;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.PersistentOrderTicketContent;
import trader.permticket.embed.EmbedOrderState;
import trader.tab.TabPage;

/**
 * The content of a cross entry ticket: its orders are kept in the cross entry state, which the
 * cross entry panel and ticket show and send.
 */
public class CrossEntryContent extends PersistentOrderTicketContent {

	private static final SlotProvider SLOTS = new SlotProvider();

	@Override
	public EmbedOrderState createState(PersistentOrderTicket ticket) {
		return new CrossEntryState(ticket);
	}

	/** Opens a blank cross entry ticket in a window of its own. */
	public static ClassicOrderTicket open() {
		ClassicOrderTicket tab = new PersistentOrderTicket(new CrossEntryContent(), null).getWintabEditor();
		TabPage page = new ClientTabPage(AppContext.getInstance(), ChainTags.CROSS_ORDER.getText(), ConfigKeys.CROSS_ENTRY,
				SLOTS.createKey());
		page.addTab(tab);
		page.pack();
		page.setLocationRelativeTo(AppContext.getMainFrame());
		tab.show(true);
		return tab;
	}
}
