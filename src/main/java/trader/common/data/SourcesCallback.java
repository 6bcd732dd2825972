package trader.common.data;

import jclient.Article;

/**
 * Receives the news sources (as contracts) that a look-up found; an empty or null array when
 * there are none.
 */
public interface SourcesCallback {
	void onSourcesLoaded(Article[] sources);
}
