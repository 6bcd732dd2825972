package feature.rss;

import feature.rss.research.ResearchResult;

/**
 * Receives the result of a search through the news of a request.
 */
public interface ResearchListener {

	void onResearch(ResearchResult result);
}
