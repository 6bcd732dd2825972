/*
 * A background thread started by WatchlistContent.provide. Unless offline, it loads the default
 * watchlist and parses it through NamedItemHandler into the content's tickers. It then gives the
 * content empty meta columns and passes the content to its distribution listener.
 */
package trader.workspace.predefined;

import feature.welcome.WatchlistLoader;

import jclient.ArTickerEntry;

import jutils.ChartUtils;
import jutils.NamedThread;

import trader.quotematrix.MetaColumnContent;

class WatchlistPrepopulateThread extends NamedThread
{
	final WatchlistContent owner;
	
	
	WatchlistPrepopulateThread( WatchlistContent content, String name )
	{
		super( name );
		owner = content;
	}

	
	@Override
	public void run( )
	{
		if ( !ChartUtils.isOffline() )
		{
			Runnable handler = WatchlistLoader.createTask( SingleWindowView.getDefaultWatchlist(), new NamedItemHandler( this ) );
	
			if ( handler != null )
			{
				handler.run();
			} 		
		}

		// This still runs when offline or when no loader task exists, so distribution happens
		// either way.
		WatchlistContent.setMetaColumns( owner, new MetaColumnContent() );
		WatchlistContent.getMetaColumns( owner ).setEntries( new ArTickerEntry() );
		WatchlistContent.getTemplate( owner ).distribute( owner );
	}
}
