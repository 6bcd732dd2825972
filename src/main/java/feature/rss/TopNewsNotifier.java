/*
 * Runnable that, when run, publishes its payload to the given listener through the client's
 * top-news manager.
 */
package feature.rss;

import feature.rss.topnews.TopNewsListener;

final class TopNewsNotifier implements Runnable {

	final TopNewsListener listener;
	final Object payload;
	
	TopNewsNotifier( TopNewsListener listener, Object payload ) {
		this.listener = listener;
		this.payload = payload;
	}

	@Override
	public void run() {
		RssFeatures.client().getNewsManager().getTopNews().publish( listener, payload );
	}


}
