package feature.rss;

import belvalio.LinkPattern;

/**
 * Receives the news link patterns once the downloader has loaded them.
 */
public interface PatternCallback {

	void onPatternsLoaded(LinkPattern[] patterns);
}
