package feature.rss.browser;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Hands the links the user clicks in the message card to its panel.
 */
class MessageLinkListener implements HyperlinkListener {

	final NewsCardPanel owner;

	MessageLinkListener(NewsCardPanel owner) {
		this.owner = owner;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			NewsCardPanel.handleLinkOf(owner, e.getDescription());
		}
	}
}
