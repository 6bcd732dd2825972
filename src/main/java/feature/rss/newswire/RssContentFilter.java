package feature.rss.newswire;

import feature.rss.ItemFilter;

/**
 * Filters the news of a request by their content.
 */
public interface RssContentFilter extends ItemFilter {
}
