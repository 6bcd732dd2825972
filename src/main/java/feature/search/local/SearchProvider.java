package feature.search.local;

import feature.search.SearchContext;
import feature.search.SearchOptions;

import jclient.AppContext;

/**
 * A source of search results: whether it serves a window and a request, and the results it has
 * for the last request.
 */
public abstract class SearchProvider {

	public abstract boolean accepts(SearchRequest request);

	public abstract boolean isApplicable(SearchContext context);

	public abstract void collectResults(ResultCollector collector, SearchOptions options);

	/** Whether the provider searches the client only, without the server. */
	public abstract boolean isLocalOnly();

	/** When the last query was asked (System.currentTimeMillis). */
	public abstract long getLastQueryTime();

	/** The part of the text of a result that a search matches: the text up to its details. */
	protected String getMatchText(String text) {
		int details = text.indexOf(" (");
		return details < 0 ? text : text.substring(0, details);
	}

	protected AppContext getApp() {
		return AppContext.getInstance();
	}
}
