package trader.workspace.predefined;

import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

/**
 * A layout of the titled main window alone. A width or height of 0 takes the titled view's own.
 */
public class SingleWindowView extends TitledPredefinedView
{
	/** The name of the ticker list a new watchlist window is filled from. */
	private static final String DEFAULT_WATCHLIST = "defaultWatchlist";

	private final int width;
	private final int height;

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
	public void apply( ActivityEntry entry, WindowsSettings windows )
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
}
