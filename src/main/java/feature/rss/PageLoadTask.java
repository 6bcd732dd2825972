package feature.rss;

import java.util.concurrent.atomic.AtomicInteger;

import feature.rss.newswire.NewsSource;

import belvalio.NewswirePageContent;

final class PageLoadTask implements Runnable {
    final NewswirePageContent content;
    final NewsSource capability;
    final int index;
    final AtomicInteger remaining;
    final NewswireContentCallback callback;

    PageLoadTask(NewswirePageContent content, NewsSource capability, int index,
	    AtomicInteger remaining, NewswireContentCallback callback) {
	this.content = content;
	this.capability = capability;
	this.index = index;
	this.remaining = remaining;
	this.callback = callback;
    }

    @Override
    public void run() {
	// Adds the source id to the page content if absent, which changes the shared content object.
	final boolean containsFullAccess = content.getSourceIds()
		.contains(capability.getId());
	if (!containsFullAccess)
	    content.getSourceIds().add(capability.getId());
	RssFeatures.loadSource(index, capability,
		content.getSettings());
	// All tasks of one page share the counter; only the task that brings it to zero reports the
	// page. For example, with 3 tasks the third decrement calls onContentReady once.
	boolean lastFinished = remaining.decrementAndGet() == 0;
	if (lastFinished && callback != null)
	    callback.onContentReady(content);
    }
}
