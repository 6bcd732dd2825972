package feature.rss;

import belvalio.NewswirePageContent;

/**
 * Told when the sources of a newswire page are loaded.
 */
public interface NewswireContentCallback {

	void onContentReady(NewswirePageContent content);
}
