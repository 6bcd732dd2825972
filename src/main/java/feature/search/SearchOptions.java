package feature.search;

/** How the results of a search are collected: at most so many of a provider. */
public class SearchOptions {

	private final int maxResults;

	public SearchOptions(int maxResults) {
		this.maxResults = maxResults;
	}

	public int getMaxResults() {
		return maxResults;
	}
}
