package feature.rss;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import feature.mt.client.rss.RssClientListener;
import feature.mt.shared.reuters.Headline;
import feature.rss.newswire.RssNewswireListener;

import jclient.AppContext;
import jclient.Article;

/**
 * manages listeners and dispatches feed events to them
 */
public class FeedManager {

	/**
	 * Insertion-ordered sets: events reach listeners in registration order, and adding the same
	 * listener twice keeps one entry.
	 */
	private final Set<RssFetchListener> listeners = new LinkedHashSet<RssFetchListener>();
	private final Set<ArticleWatcher> watchers = new LinkedHashSet<ArticleWatcher>();

	private final PendingNewsQueries pending = new PendingNewsQueries();

	private final NewsQueryListener internalListener = new FeedQueryForwarder(
			this );
	private final RssClientListener publicListener = new MtFeedListener( this );

	/**
	 * returns the listener for mt client rss events
	 */
	public RssClientListener getListener() {
		return publicListener;
	}

	private static AppContext currentClient() {
		return AppContext.getInstance();
	}

	private static RssManager currentCache() {
		return
			currentClient().getServices().getRssManager();
	}

	/**
	 * resets all state: dispatches an empty count, clears listeners and
	 * watchers, and replays the pending data to the internal listener
	 */
	public void reset() {
		// Sent before the listeners are cleared, so current listeners receive an empty count
		// before being dropped.
		dispatchCount( "", 0 );
		synchronized( listeners ) {
			listeners.clear();
		}
		synchronized( watchers ) {
			watchers.clear();
		}
		// Pending data is moved to a local copy under the lock and replayed after it is released.
		// Callbacks therefore run without the lock, and anything merged during the replay stays
		// pending.
		final PendingNewsQueries data = new PendingNewsQueries();
		synchronized( pending ) {
			data.merge( pending );
			pending.clear();
		}
		data.replayTo( internalListener );
	}

	/**
	 * adds given listener to the set of listeners whose events will be
	 * dispatched; if given listener is already registered or null, nothing
	 * happens
	 */
	public void addListener( RssFetchListener listener ) {
		if( listener != null )
			synchronized( listeners ) {
				listeners.add( listener );
			}
	}

	/**
	 * adds given watcher to the set of watchers who will be notified of changes
	 * to displayed data
	 */
	public void addWatcher( ArticleWatcher watcher ) {
		if( watcher != null )
			synchronized( watchers ) {
				watchers.add( watcher );
			}
	}

	/**
	 * removes given listener from the set of listeners whose events will be
	 * dispatched; if given listener is not already registered or null, nothing
	 * happens
	 */
	public void removeListener( RssFetchListener listener ) {
		if( listener != null )
			synchronized( listeners ) {
				listeners.remove( listener );
			}
	}

	/**
	 * sends given status event to each registered listener
	 */
	public void dispatchStatus( NewsEntryBatch status ) {
		// Dispatch iterates over a snapshot, so listeners may add or remove listeners during a
		// callback. The lock is not held while calling out.
		for( RssFetchListener listener : copyListeners() ) {
			listener.onStatus( status );
		}
	}

	/**
	 * sends given item to each registered listener that is a
	 * {@link RssItemListener}
	 */
	public void dispatchItem( NewsSet item ) {
		// Listeners that are not RssItemListener are skipped; an item reaches only those that are.
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssItemListener )
				( (RssItemListener)listener ).onItem( item );
	}

	/**
	 * sends given item to each registered listener
	 */
	public void dispatchItemUpdate( NewsSet item ) {
		for( RssFetchListener listener : copyListeners() ) {
			listener.onItemUpdate( item );
		}
	}

	/**
	 * sends given error to each registered listener
	 */
	public void dispatchError( BooleanPolicy error ) {
		for( RssFetchListener listener : copyListeners() ) {
			listener.onError( error );
		}
	}

	/**
	 * sends given message to each registered listener that is a
	 * {@link RssNewswireListener}
	 */
	public void dispatchMessage( String message ) {
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssNewswireListener )
				( (RssNewswireListener)listener ).onMessage( message );
	}

	/**
	 * sends given count to each registered listener that is a
	 * {@link RssNewswireListener}
	 */
	public void dispatchCount( String guid, int count ) {
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssNewswireListener )
				( (RssNewswireListener)listener ).onCount( guid, count );
	}

	/**
	 * sends given guid to each registered listener that is a
	 * {@link RssNewswireListener}
	 */
	public void dispatchRemoval( String guid ) {
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssNewswireListener )
				( (RssNewswireListener)listener ).onRemoval( guid );
	}

	/**
	 * sends given timestamp to each registered listener that is a
	 * {@link RssNewswireListener}
	 */
	public void dispatchTimestamp( String guid, long millis ) {
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssNewswireListener )
				( (RssNewswireListener)listener ).onTimestamp( guid, millis );
	}

	/**
	 * Reaches only listeners that also implement RssClientListener.
	 */
	void dispatchQuote( Headline quote ) {
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssClientListener )
				( (RssClientListener)listener ).onHeadline( quote );
	}

	void dispatchNotice( String key ) {
		for( RssFetchListener listener : copyListeners() )
			if( listener instanceof RssClientListener )
				( (RssClientListener)listener ).onNotice( key );
	}

	/**
	 * Copies under the lock so callers can iterate without it.
	 */
	private List<RssFetchListener> copyListeners() {
		synchronized( listeners ) {
			return new ArrayList<RssFetchListener>( listeners );
		}
	}

	private List<ArticleWatcher> copyWatchers() {
		synchronized( watchers ) {
			return new ArrayList<ArticleWatcher>( watchers );
		}
	}

	/**
	 * merges given data into the pending data
	 */
	public void mergePending( PendingNewsQueries unprocessed ) {
		synchronized( pending ) {
			pending.merge( unprocessed );
		}
	}

	/**
	 * notifies each watcher of the given articles
	 */
	public void notifyWatchers( Set<Article> changed ) {
		// The same changed set is passed to every watcher.
		for( ArticleWatcher watcher : copyWatchers() )
			watcher.articlesChanged( changed );
	}

}
