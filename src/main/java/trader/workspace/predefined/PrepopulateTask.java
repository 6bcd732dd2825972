/*
 * Finishes watchlist prepopulation for a WatchlistContent, which queues it through
 * ChartUtils.runLater once the tickers and columns are set. If both the configuration and the
 * handler are present, the handler receives the configuration and the listener. Otherwise the
 * listener alone, if it exists, is told the configuration is ready.
 */
package trader.workspace.predefined;

import belvalio.WindowConfiguration;

import trader.common.factory.ConfigurationListener;

class PrepopulateTask
	implements Runnable
{
	final WatchlistContent owner;

	
	PrepopulateTask( WatchlistContent content )
	{
		owner = content;
	}

	
	@Override
	public void run()
	{
		WindowConfiguration cfg = WatchlistContent.getConfiguration( owner );
		
		if ( cfg != null )
		{
			if ( WatchlistContent.getFactory( owner ) != null )
			{
				WatchlistContent.getFactory(owner).handle(WatchlistContent.getConfiguration(owner), WatchlistContent.getListener(owner) );
				return;
			}
		}
		
		cfg = WatchlistContent.getConfiguration( owner );
		
		if ( cfg == null )
		{
			return;
		}
		
		ConfigurationListener listener = WatchlistContent.getListener( owner );
		
		if ( listener == null )
		{
			return;
		}

		listener.onConfigured( WatchlistContent.getConfiguration( owner ) );
	}
}
