/*
 * Creates the downloader's worker threads, each a NamedThread called "NewsDownloader" that runs
 * the given task.
 */
package feature.rss;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

class NewsThreadFactory implements ThreadFactory {

	final NewsDownloader owner;

	NewsThreadFactory(NewsDownloader owner) {
		this.owner = owner;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		return new NamedThread(runnable, "NewsDownloader");
	}

}
