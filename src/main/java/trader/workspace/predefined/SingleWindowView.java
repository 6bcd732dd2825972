package trader.workspace.predefined;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import elrelin.ContractResponse;

import feature.watchlist.Watchlist;
import feature.watchlist.WatchlistManager;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.ContractCallback;
import jclient.ContractRequest;
import jclient.TickerEntry;
import jclient.TickerItem;
import jclient.page.ClientFlags;

import jfix.SecType;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;
import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixController;
import trader.workspace.WorkspaceException;

/**
 * A layout of the titled main window alone. A width or height of 0 takes the titled view's own.
 */
public class SingleWindowView extends TitledPredefinedView
{
	/** The name of the ticker list a new watchlist window is filled from. */
	private static final String DEFAULT_WATCHLIST = "defaultWatchlist";

	/** The layout the default watchlist is shown with. */
	private static final String WATCHLIST_LAYOUT = "Quote Matrix";

	private final int width;
	private final int height;
	/** The main window that the default watchlist is loaded into; null for a view only laid out. */
	private WindowConfiguration window;
	private QuoteMatrixContent watchlist;

	public SingleWindowView( String title )
	{
		this( 0, 0, title );
	}

	public SingleWindowView( int width, int height, String title )
	{
		super( MonitorInfo.SIZE_1024X768, title );
		this.width = width;
		this.height = height;
	}

	/** The view of a main window that is open already, to load its default watchlist into. */
	SingleWindowView( WindowConfiguration window )
	{
		this( 0, 0, window.getTitle() );
		this.window = window;
	}

	/** The ticker list of the default watchlist: see WatchlistLoader for where it is read. */
	static String getDefaultWatchlist()
	{
		return DEFAULT_WATCHLIST;
	}

	@Override
	protected int getDefaultWidth()
	{
		return width > 0 ? width : super.getDefaultWidth();
	}

	@Override
	protected int getHeightOffset()
	{
		return height > 0 ? height : super.getHeightOffset();
	}

	@Override
	public void apply( WorkspaceSetup entry, WindowsSettings windows )
		throws WorkspaceException
	{
		if ( entry instanceof WorkspaceOptions )
		{
			apply( (WorkspaceOptions) entry, windows );
		}
		else
		{
			super.apply( entry, windows );
		}
	}

	/** Applies the main window for the options of a workspace that is being opened. */
	public void apply( WorkspaceOptions options, WindowsSettings windows )
		throws WorkspaceException
	{
		super.apply( options, windows );
	}

	/**
	 * Loads the default watchlist into the main window in the background: its tickers are read
	 * into a quote matrix content of the window (see WatchlistContent), then requestFinished runs.
	 */
	void startRequests()
	{
		watchlist = new QuoteMatrixContent( 1, ChainTags.WATCHLIST_DEFAULT_NAME.getText() );
		watchlist.setLayout( WATCHLIST_LAYOUT );
		WatchlistContent content = new WatchlistContent( window, QuoteMatrixController.LISTENER,
				ClientFlags.getWatchlistTargets(), watchlist.getName(), WATCHLIST_LAYOUT, watchlist );
		new BladeRequestor( this, null, content, watchlist, 0 ).request();
	}

	/**
	 * The tickers of the default watchlist are in: the server is asked for the stock of each, and
	 * once all have answered the contracts found become the rows of a new watchlist, which the
	 * watchlist manager holds first (an unknown symbol is left out). Without tickers nothing is made.
	 */
	void requestFinished()
	{
		final List<TickerItem> tickers = watchlist.getTickers();
		if ( tickers == null || tickers.isEmpty() )
		{
			return;
		}
		final TickerEntry[] found = new TickerEntry[tickers.size()];
		final AtomicInteger pending = new AtomicInteger( tickers.size() );
		for ( int i = 0; i < tickers.size(); i++ )
		{
			final int row = i;
			final String symbol = tickers.get( i ).getSymbol().trim().toUpperCase( Locale.ROOT );
			ContractCallback answer = new ContractCallback()
			{
				public void process( ContractResponse response )
				{
					if ( response == null || response.getTickers().isEmpty() )
					{
						ChartUtils.log( "Default watchlist: unknown symbol " + symbol );
					}
					else
					{
						found[row] = TickerEntry.forContract( response.getTickers().get( 0 ) );
					}
					if ( pending.decrementAndGet() == 0 )
					{
						ChartUtils.runLater( new Runnable()
						{
							public void run()
							{
								publish( found );
							}
						} );
					}
				}
			};
			if ( !AppContext.getInstance().request( new ContractRequest( symbol, null, SecType.STK, 0 ), answer ) )
			{
				answer.process( (ContractResponse) null );
			}
		}
	}

	/** A new watchlist of the manager takes the entries as its rows; the watchlist windows open on the manager's first. */
	private void publish( TickerEntry[] found )
	{
		ArTickerEntry entries = new ArTickerEntry();
		for ( TickerEntry entry : found )
		{
			if ( entry != null )
			{
				entries.add( entry );
			}
		}
		watchlist.getMetaColumns().get( 0 ).setEntries( entries );
		Watchlist created = WatchlistManager.getInstance().createWatchlist();
		created.getContent().setMetaColumns( watchlist.getMetaColumns() );
		created.getContent().setTickers( watchlist.getTickers() );
	}
}
