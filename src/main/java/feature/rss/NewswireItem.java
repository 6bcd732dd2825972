/*
 * News article built from an RSS contract: it takes the contract's key and keeps the contract for
 * later lookup.
 */
package feature.rss;

import feature.mt.shared.reuters.NewsArticle;
import feature.rss.newswire.NewsSource;

public class NewswireItem extends NewsArticle {
    private final RssContract source;

    public RssContract getSource() {
	return source;
    }

    public NewswireItem(RssContract source, String title, String text) {
	super(source.getKey(),
		title,
		source.getSource() == null ? NewsSource.DEFAULT.getId()
			: source.getSource().getId(),
		text);
	this.source = source;
    }
}
