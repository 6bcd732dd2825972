/*
 * Pairs a primary view with a stacking flag and turns them into an opened Workspace. open builds
 * fresh window settings, lets the view prepare and apply them, and can reset auto-sized windows.
 * When the status-bar option is set, it also fits the windows to the current monitor and enlarges
 * fonts by the resulting scale factor. The other open methods only preset WorkspaceOptions, and
 * choose picks one of the shared constants based on client flags and launch options.
 */
package trader.workspace.predefined;

import feature.font.FontType;

import jclient.AppContext;
import jclient.page.ClientFlags;

import belvalio.FontSettings;
import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.workspace.WindowUtils;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceException;

public final class PredefinedWorkspace
{
	private static AppContext getSettingsInstance()
	{
		return AppContext.getInstance();
	}
	
	public static final PredefinedWorkspace STANDARD = new PredefinedWorkspace( new CompactMainWindowView() );
	public static final PredefinedWorkspace LEGACY = new PredefinedWorkspace( new MainFrameView() );
	public static final PredefinedWorkspace TRADING = new PredefinedWorkspace( new AnchorWindowView() );
	public static final PredefinedWorkspace CHARTS = new PredefinedWorkspace( new MainWindowView() );
	public static final PredefinedWorkspace ORDERS = new PredefinedWorkspace( new MosaicMainWindowView() );
	public static final PredefinedWorkspace MAIN = new PredefinedWorkspace( new SingleWindowView("Main Window") );
	public static final PredefinedWorkspace ANCHOR = new PredefinedWorkspace( new SingleWindowView("Anchor Window") );
	public static final PredefinedWorkspace ANCHOR_LAYOUT = new PredefinedWorkspace( new AnchorWindowLayout( 0, 0, "Anchor Window") );
	public static final PredefinedWorkspace DEFAULT_LAYOUT = new PredefinedWorkspace( new DefaultWindowLayout() );
	
	public static final PredefinedWorkspace TICKER = new PredefinedWorkspace( new TickerWorkspaceLayout(), true );
	public static final PredefinedWorkspace PREDEFINED = new PredefinedWorkspace( new DesktopMainWindowView(), true );
	
	private final PredefinedView viewPrimary;
	private final boolean stacked;

	
	public PredefinedWorkspace( PredefinedView primary )
	{
		this( primary, false );
	}
	
	
	public PredefinedWorkspace( PredefinedView v, boolean f )
	{
		viewPrimary = v;
		stacked = f;
	}

	
	public Workspace open( WorkspaceOptions options )
		throws WorkspaceException
	{
		WindowsSettings windows = new WindowsSettings();
		// The view's prepare step runs only for resizable options; loadDefaultSettings turns this
		// option off.
		if ( options.isResizable() )
		{
			viewPrimary.prepare( options );
		}
		
		// The stacked flag is set before apply so that a view can still override it, as
		// AnchorWindowLayout does.
		windows.setStacked( stacked );
		viewPrimary.apply( options, windows );
		
		// With the toolbar option, each window the view marked as auto-sized has its size reset
		// after the view placed it.
		if ( options.isToolbar() )
		{
			for (WindowConfiguration w : windows.getWindows())
			{
				if ( w.isAutoSized() )
				{
					w.resetSize();
				}
			}
		}
		
		FontSettings fonts = new FontSettings();
		
		// Monitor fitting and font scaling depend on the status-bar option: openNamed always sets
		// it, while openByName sets it only when auto-scaling is enabled.
		if ( options.isStatusBar() )
		{
			Screens version = Screens.current();

			applyMonitorSettings( viewPrimary, version.getMonitor(), windows );
			// This first adjustment happens before the scale factor is computed from these
			// windows; the call after the block runs again on every path.
			WindowUtils.adjustWindows( windows.getWindows() );
			
			ScaleFactor scaleFactor = computeScaleFactor( viewPrimary, version.getMonitor(), windows, options.isMaximized() );
			
			// Only a positive delta changes fonts. The global font becomes its initial size plus
			// the delta (for example 12 plus 2 gives 14), and adjustFontSize receives the same
			// delta.
			if ( scaleFactor.getFontDelta() > 0 )
			{
				fonts.setFontSize( FontType.GLOBAL, FontType.GLOBAL.getInitialFontData().getSize() + scaleFactor.getFontDelta() );
				fonts.adjustFontSize( scaleFactor.getFontDelta() );
			}
			// Fonts are applied whenever the status-bar option is set, even when no size changed;
			// otherwise the Workspace gets an untouched FontSettings.
			fonts.apply();
		}
		
		WindowUtils.adjustWindows( windows.getWindows() );
	
		return new Workspace( options.getTitle(), windows, fonts);
	}


	public Workspace openByName( String name)
		throws WorkspaceException
	{
		// This value ends up as the status-bar option. It is read from the UI auto-scale setting
		// only when the context is initialized and holds both settings and UI settings; otherwise
		// it stays false. The toolbar option is always on here.
		boolean toolbar = false;
		if (AppContext.isInitialized())
		{
			if (getSettingsInstance().hasSettings())
			{
				if ((getSettingsInstance().getSettings() != null) && (getSettingsInstance().getUISettings() != null))
				{
					toolbar = getSettingsInstance().getUISettings().isAutoScaleEnabled();
				}
			}
		}
		boolean visible = toolbar;
		
		return open(new WorkspaceOptions().setTitle( name ).setToolbar(true).setStatusBar(visible));
	}
	

	public Workspace openWithFlag( boolean f ) throws WorkspaceException
	{
		// Opens the workspace under the title Default. The flag becomes the maximized option,
		// which open passes on as softMax when computing the scale factor.
		return openNamed( "Default", f );
	}
	
	
	public Workspace openNamed( String name, boolean f )
		throws WorkspaceException
	{
		return open( new WorkspaceOptions().setTitle(name).setStatusBar(true).setFloating(true).setMaximized(f));
	}
	
	
	public WindowsSettings loadDefaultSettings() 
		throws WorkspaceException
	{
		// This path skips the view's prepare step and keeps only the resulting window settings.
		return open(new WorkspaceOptions().setTitle("Default").setResizable(false).setFloating(true) ).getWindowsSettings();
	}
	
	
	private static void applyMonitorSettings( PredefinedView view, MonitorInfo info, WindowsSettings windows )
	{
		// NO_MONITOR is checked by identity; in that case the view is not asked to fit at all.
		if (info != Screens.NO_MONITOR)
		{
			view.applyMonitor( info, windows );
		}
	}

	
	private static ScaleFactor computeScaleFactor( PredefinedView view, MonitorInfo info, WindowsSettings settings, boolean softMax )
	{
		if (info != Screens.NO_MONITOR)
			return view.computeScaleFactor( info, settings, softMax );

		return ScaleFactor.NULL;
	}
	

	public boolean isEnabled( Screens flag )
	{
		return resolveFlag( viewPrimary, flag.getMonitor() );
	}
	

	public int getPosition( Screens flag )
	{
		return resolveInt( viewPrimary, flag.getMonitor() );
	}

	
	/**
	 * Without a monitor the position is 0 and the enabled flag is false, and the view is not
	 * consulted.
	 */
	private static int resolveInt( PredefinedView view, MonitorInfo info )
	{
		return (info == Screens.NO_MONITOR ? 0 : view.areaDifference( info ));
	}

	
	private static boolean resolveFlag( PredefinedView view, MonitorInfo info )
	{
		return (info == Screens.NO_MONITOR ? false : view.matchesMonitor( info ));
	}


	@Override
	public String toString()
	{
		return new StringBuilder().append("PredefinedWorkspace: (").append(getClass()).append(") ").append(
				"m_viewPrimary [").append(viewPrimary).append("] ").toString();
	}

	
	/**
	 * Loads the default watchlist into the main window once it is open, in the background (see
	 * SingleWindowView).
	 */
	public static void loadDefaultWatchlist( WindowConfiguration mainWindow )
	{
		// WindowReadyListener ignores both provide arguments, so the new view around this window
		// starts its requests immediately.
		new WindowReadyListener( new SingleWindowView( mainWindow ) ).provide( null, null );
	}


	public static PredefinedWorkspace choose()
	{
		// Starts from the legacy or the standard workspace. A main-window-only launch takes
		// priority over the predefined-layout flag, which takes priority over the ticker flag.
		PredefinedWorkspace choose = ClientFlags.useLegacyLayout() ? LEGACY : STANDARD;
		if ( getSettingsInstance().getLaunchOptions().isMainWindowOnly() )
		{
			choose = MAIN;
		}
		else if ( ClientFlags.usePredefinedLayout() )
		{
			choose = PREDEFINED;
		}
		else if ( ClientFlags.useTickerLayout() )
		{
			choose = TICKER;
		}
		return choose;
	}
}
