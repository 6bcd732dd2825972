/*
 * Supplies a watchlist quote matrix to a window configuration and fills it in the background.
 * provide stores the handler and listener and starts a WatchlistPrepopulateThread, which loads
 * tickers, sets empty meta columns and hands this object to its distribution listener.
 * onPrepopulateReady, the ready callback, then builds or fills the matrix and queues
 * PrepopulateTask to pass the result on. The static accessors give those helper classes access to
 * the private state.
 */
package trader.workspace.predefined;

import java.util.ArrayList;

import jclient.TickerItem;

import belvalio.WindowConfiguration;

import jutils.ChartUtils;

import trader.common.factory.ConfigurationHandler;
import trader.common.factory.ConfigurationListener;
import trader.common.factory.ConfigurationProvider;
import trader.quotematrix.ArMetaColumnContent;
import trader.quotematrix.MetaColumnContent;
import trader.quotematrix.QuoteMatrixContent;
import trader.workspace.predefined.ReadyCallback;
import trader.quotematrix.TickerDistributionListener;
import trader.quotematrix.TickerEntryTarget;

class WatchlistContent
	implements ConfigurationProvider, ReadyCallback
{
	private final WindowConfiguration configuration;
	private final TickerDistributionListener template;
	private final TickerEntryTarget[] columns;
	private final String name;
	private final String title;
	private final QuoteMatrixContent matrixContent;
	
	/**
	 * A single task is created per instance, and the same task is queued each time
	 * onPrepopulateReady runs.
	 */
	private final Runnable prepopulator = new PrepopulateTask( this );
	
	/**
	 * These are set from elsewhere: provide sets the listener and handler, and the prepopulate
	 * thread sets the tickers and meta columns.
	 */
	private MetaColumnContent metaColumns;
	private ConfigurationListener listener;
	private ConfigurationHandler factory;
	private ArrayList<TickerItem> tickers;
	

	public WatchlistContent( WindowConfiguration cfg, TickerDistributionListener listener,
													 TickerEntryTarget[] columns,
													 String name, String layout )
	{
		// Without a matrix, onPrepopulateReady creates a new one and adds it to the configuration.
		this( cfg, listener, columns, name, layout, null );
	}
	
	
	public WatchlistContent( WindowConfiguration cfg, TickerDistributionListener listener,
													 TickerEntryTarget[] columns,
													 String name, String layout, QuoteMatrixContent matrix )
	{
		configuration = cfg;
		template = listener;
		this.columns = columns;
		this.name = name;
		// The layout argument is kept as the title and later applied as the layout of a new
		// matrix.
		this.title = layout;
		matrixContent = matrix;
	}
	
	
	@Override
	public void provide( ConfigurationHandler factory, ConfigurationListener listener )
	{
		this.listener = listener;
		this.factory = factory;
		
		// Each call starts a new thread. The listener and handler are stored first because
		// PrepopulateTask reads them later.
		Thread t = new WatchlistPrepopulateThread( this, "Watchlist tickers pre-populator" );
		
		t.start();
	}

	
	@Override
	public void onPrepopulateReady()
	{
		ArMetaColumnContent columnContent = new ArMetaColumnContent();
		// The prepopulate thread sets metaColumns before it distributes. tickers stays null if no
		// list was loaded, for example when offline.
		columnContent.add( metaColumns );
		
		// A matrix supplied at construction is filled in place; otherwise a new one is made and
		// added to the configuration.
		if ( matrixContent == null )
		{
			QuoteMatrixContent c = new QuoteMatrixContent( 1, name );
			c.setLayout( title );
			c.setMetaColumns( columnContent );
			c.setTickers( tickers );
			
			configuration.addContent( c );
		}
		else
		{
			matrixContent.setMetaColumns( columnContent );
			matrixContent.setTickers( tickers );
		}
		
		// The hand-off to the handler or listener is queued through ChartUtils.runLater rather
		// than run on the calling thread.
		ChartUtils.runLater( prepopulator );
	}
	
	
	@Override
	public TickerEntryTarget[] getTargets()
	{
		return columns;
	}

	
	static WindowConfiguration getConfiguration(
																						 WatchlistContent content )
	{
		return content.configuration;
	}

	
	static ConfigurationHandler getFactory( WatchlistContent content )
	{
		return content.factory;
	}

	
	static ConfigurationListener getListener(
																																WatchlistContent content )
	{
		return content.listener;
	}


	/**
	 * The list from NamedItemHandler is stored as given, with no copy, and then returned.
	 */
	static ArrayList setTickers(
																							WatchlistContent content, ArrayList a )
	{
		content.tickers = a;
		return a;
	}


	static MetaColumnContent setMetaColumns(
																									WatchlistContent content, MetaColumnContent mc )
	{
		content.metaColumns = mc;
		return content.metaColumns;
	}


	static MetaColumnContent getMetaColumns(
																												WatchlistContent content )
	{
		return content.metaColumns;
	}


	static TickerDistributionListener getTemplate(
																									WatchlistContent content )
	{
		return content.template;
	}
}
