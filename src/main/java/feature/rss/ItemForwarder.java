/*
 * Sends each feed request among news queries, together with the feed held here, to the store
 * handler for the owner's store.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

class ItemForwarder implements NewsQueryListener {

	final SyndFeed feed;
	final FeedStoreHolder owner;

	ItemForwarder( FeedStoreHolder owner, SyndFeed feed ) {
		this.owner = owner;
		this.feed = feed;
	}

	@Override
	public void onItem( NewsQuery item ) {
		// Queries of any other type are ignored.
		if( !(item instanceof FeedRequest) )
			return;
		FeedRequest cast = (FeedRequest)item;
		RssStore.handlerFor( owner.store ).handle( cast, feed );
	}

}
