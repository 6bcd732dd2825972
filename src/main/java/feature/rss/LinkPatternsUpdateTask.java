/*
 * Runs after LinkPatternLoader queues it with invokeLater, and passes the downloader's current
 * link patterns to the loader's callback as an array.
 */
package feature.rss;

import belvalio.LinkPattern;

class LinkPatternsUpdateTask implements Runnable {

    final LinkPatternLoader loader;

    LinkPatternsUpdateTask(LinkPatternLoader loader) {
        this.loader = loader;
    }
    @Override
    public void run() {
        loader.target.onPatternsLoaded((LinkPattern[]) NewsDownloader.getPatterns(loader.downloader).toArray(new LinkPattern[0]));
    }
}
