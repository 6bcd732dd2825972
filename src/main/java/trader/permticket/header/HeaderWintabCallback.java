package trader.permticket.header;

import jclient.Article;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.permticket.embed.TicketEvent;

/**
 * Hands the state changes of the header's source to the header. A ticket event while the header's
 * row does not show the ticket's contract is first handled as a compact change, which shows the
 * source's ticker in the row.
 */
class HeaderWintabCallback implements WintabCallback {

	private final HeaderPanel panel;

	HeaderWintabCallback(HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onStateChanged(WintabFlags flags) {
		if (flags instanceof TicketEvent && !Article.isSame(panel.getOrderTable().getTicker(), panel.source.getTicker())) {
			panel.handleEvent(WintabFlags.COMPACT_RULE);
		}
		panel.handleEvent(flags);
	}
}
