package feature.rss.newswire;

import java.awt.Component;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.group.GroupSelectionEvent;
import feature.group.GroupManager;
import feature.rss.RssConfig;

import jclient.Article;

/**
 * The links of a newswire tooltip: the related-symbols link shows the symbols the item names, a
 * symbol selects its contract in the tooltip's window group, and the title opens the story.
 */
class TooltipLinkListener implements HyperlinkListener {

	private static final String RELATED_SYMBOLS_LINK = "SHOWRELATEDSYMBOLS";

	final NewswireTooltip owner;
	final Component parent;
	final NewsSource<RssConfig> source;

	TooltipLinkListener(NewswireTooltip owner, Component parent, NewsSource<RssConfig> source) {
		this.owner = owner;
		this.parent = parent;
		this.source = source;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
			return;
		}
		String link = e.getDescription();
		if (RELATED_SYMBOLS_LINK.equals(link)) {
			NewswireTooltip.setRelatedSection(owner, NewswireTooltip.getItemSymbolsHtml(owner));
			return;
		}
		Article article = (Article) NewswireTooltip.getSymbolMap(owner).get(link);
		if (article != null) {
			GroupManager.getInstance().publish(new GroupSelectionEvent(NewswireTooltip.getContentHolder(owner).getWindowGroup(),
					article, null, null, null, null));
		} else {
			owner.hideTooltip();
			NewsDialog.open(parent, source, NewswireTooltip.getItem(owner));
		}
	}
}
