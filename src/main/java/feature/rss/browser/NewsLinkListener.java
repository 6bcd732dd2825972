/*
 * Opens a link the user clicks in a story in the system's browser.
 */
package feature.rss.browser;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import obtator.trader.common.UrlOpener;

/**
 * Opens the links of a story in the system's browser.
 */
class NewsLinkListener implements HyperlinkListener {

	final NewsDetailPanel panel;

	NewsLinkListener(NewsDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// getURL is null when the link text can't form a URL, and such a link is ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
			UrlOpener.open(e.getURL().toString());
		}
	}
}
