package trader.workspace.predefined;

import feature.desktop.DesktopWindowFrame;
import feature.font.FontType;
import feature.mainwin.MainWinType;

import java.awt.Color;

import jclient.AppContext;

import belvalio.HomeExchangeGroup;
import belvalio.UpgradeHistory;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;

import jutils.ChartUtils;

import trader.common.SlotKey;
import trader.tab.TabConstants;
import trader.workspace.WorkspaceException;

/**
 * Abstract base for predefined views built around a titled main window.
 *
 */
public abstract class TitledPredefinedView extends PredefinedView
{

    /** The default width used for sizing TitledPredefinedView based types. */
    public static final int defaultWidth = 519;

    /** The height offset constant. */
    private static final int heightOffset = 82;

    /** The desktop window width. */
    private static final int desktopWidth = DesktopWindowFrame.DEFAULT_WINDOW_SIZE.width;

    /** The desktop window height. */
    private static final int desktopHeight = DesktopWindowFrame.DEFAULT_WINDOW_SIZE.height;

    /** The title. */
    private final String title;

    /** The dock window state. */
    private int dockState;

    /**
     * Getter for dockState attribute.
     *
     * @return the dockState
     */
    public int getDockState()
    {
        return dockState;
    }

    @Override
    protected int getHeightOffset()
    {
        // 82 becomes the main window height in applyMainWindow.
        return heightOffset;
    }

    /**
     * Gets the default width.
     *
     * @return the default width
     */
    protected int getDefaultWidth()
    {
        return defaultWidth;
    }

    @Override
    public MainWinType getMainWinType(){
    	// Decided by the session's trading permissions on every call, so the result can change
    	// during a session.
    	return getClient().getSession().getTradingPermissions().allowsTradingAction()
                ? MainWinType.MOSAIC
                : MainWinType.VIEW_ONLY;
    }

    /**
     * getter for client connection.
     *
     * @return the client
     */
    public static AppContext getClient()
    {
        return AppContext.getInstance();
    }

    /**
     * Constructor.
     *
     * @param monitor the monitor
     */
    public TitledPredefinedView(MonitorInfo monitor)
    {
        // Defaults to the title "Main Window" at position 0,0.
        this(monitor, "Main Window", 0, 0);
    }

    /**
     * Constructor.
     *
     * @param monitor the monitor
     * @param title the title
     */
    public TitledPredefinedView(MonitorInfo monitor, String title)
    {
        this(monitor, title, 0, 0);
    }

    /**
     * Constructor.
     *
     * @param monitor the monitor
     * @param title the title
     * @param x the x position
     * @param y the y position
     */
    public TitledPredefinedView(MonitorInfo monitor, String title, int x, int y)
    {
        super(monitor, x, y);
        this.title = title;
    }

    /**
     * Compute dock state.
     *
     * @return 0 or 11
     */
    public static int computeDockState()
    {
        // An empty dock layout gives 1 here, which the next line maps to 0. A non-empty layout
        // maps to 11.
        int state = (ChartUtils.isEmpty(getClient().getDockLayout()
            )) ? 1 : 0;

        state = (state != 0) ? 0 : 11;

        return state;
    }

    @Override
    public void prepare( WorkspaceSetup entry )
    {
        super.prepare( entry );

        boolean aom = getClient().getPermissions( ).allowsTradingAction( );
        UpgradeHistory upgradetHis = getClient().getSettings( ).getUpgradeHistory( );

        boolean defaultsApplied = upgradetHis.isDefaultsApplied( );

        // first start: apply the default settings once
        if (!defaultsApplied)
        {
            // The flag is set first, so this block runs only while the defaults have not yet been
            // applied.
            upgradetHis.setDefaultsApplied(true);

            // dockState is computed only here. On later starts it keeps its initial 0.
            dockState = TitledPredefinedView.computeDockState();

            getClient().getSettings().getStartupSettings().setEnabled(false);

            // The US home exchange group is set only for new users with a US account.
            if ( entry.isNewUser() && getClient().isUsAccount() )
                getClient().getSettings().setHomeExchangeGroup(HomeExchangeGroup.US_STOCKS_HOME_EXCHANGE_GROUP);

            getClient().getSettings().getDisplaySettings( ).getQuoteSettings( ).getColors( ).getUpColor( ).setColor(new Color(0, 170, 0));
            getClient().getSettings().getDisplaySettings( ).getQuoteSettings( ).getColors( ).getDownColor( ).setColor(new Color(210, 0, 0));
            getClient().getSettings().getDisplaySettings( ).getQuoteSettings( ).getColors( ).setColorsEnabled( true );
            getClient().getSettings().getDisplaySettings( ).getTickerSettings( ).setVisible(false);

            upgradetHis.setShowUpgradeNotice( false );
        }

        // Independent of the first start check: every new user without trading permission skips
        // the welcome and tips and has desktop tabs refreshed once the welcome window is ready.
        if (!aom && entry.isNewUser())
        {
            upgradetHis.setShowWelcome(false);
            upgradetHis.setShowTips(false);

            getClient().getWelcomeWindow().addReadyListener(new DesktopReadyHandler(this));
        }
    }

    /**
     * Leverage the configured assets of the specified WindowsSettings object
     * so that they match this predefined type of window.
     *
     * @param Entry the activity entry
     * @param wnds the {@link WindowsSettings} to apply the target configuration on
     *
     * @throws WorkspaceException if an error occurs during execution
     */
    @Override
    public void apply( WorkspaceSetup Entry, WindowsSettings wnds )
    	throws WorkspaceException
    {
        super.apply( Entry, wnds);

        // apply main window configuration
        applyMainWindow( wnds );

    }

    /**
     * Apply main window.
     *
     * @param toApply the to apply
     * @throws WorkspaceException the workspace exception
     */
    protected void applyMainWindow( WindowsSettings toApply )
        throws WorkspaceException
    {
        // With trading permission the id is allocated from the registry; otherwise it is the fixed
        // "0".
        WindowConfiguration wc = findWindow(toApply,
                                                                           title, getClient().getPermissions( ).allowsTradingAction( ) ? tabIdFor(TabConstants.class)
                                                                           : "0");

        wc.setVisible(true);

        wc.setX( getLeft() );
        wc.setY( getTop() );
        wc.setWidth( getDefaultWidth() );
        // The height is getHeightOffset: 82 here, 44 plus dockState in AnchorWindowView.
        wc.setHeight( getHeightOffset() );

        wc.setDocked(true);

        // The window joins the mosaic group only in multi window mode.
        if (jclient.page.ClientFlags.isMultiWindowMode())
            wc.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);
    }

    /**
     * Apply the desktop window configuration, followed by the titled window.
     *
     * @param toApply the to apply
     * @throws WorkspaceException the workspace exception
     */
    protected void applyDesktopWindow( WindowsSettings toApply )
        throws WorkspaceException
    {
        WindowConfiguration wc = findWindow( toApply, "Desktop Window", SlotKey.DESKTOP.getId());
        wc.setVisible(true);
        wc.setX(getLeft());
        wc.setY(getTop());
        wc.setWidth(desktopWidth);
        wc.setHeight(desktopHeight);

        if (jclient.page.ClientFlags.isMultiWindowMode())
            wc.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);

        // The titled window is added after the desktop, at the same left and top, with the
        // desktop's width.
        applyTitledWindow(toApply);
    }

    /**
     * Apply titled window.
     *
     * @param toApply the to apply
     * @throws WorkspaceException the workspace exception
     */
    protected void applyTitledWindow( WindowsSettings toApply )
        throws WorkspaceException
    {
        WindowConfiguration wc = findWindow( toApply,
                title, getClient().getPermissions( ).allowsTradingAction( ) ? tabIdFor(TabConstants.class) : "0");
        wc.setX( getLeft() );
        wc.setY( getTop() );
        wc.setWidth( desktopWidth );
        wc.setHeight( getHeightOffset( ) );
        wc.setDocked(true);
        // Unlike applyMainWindow, no window group is set here.
        wc.setVisible(true);
    }

    protected WindowConfiguration findWindow(WindowsSettings toApply, String title, String tabId)
    {
    	// Every window of this view is obtained through here, so overriding it changes all of
    	// them.
    	return toApply.addWindow(title, tabId);
    }

    @Override
    public FontType getFontType( )
    {
        // Used by computeScaleFactor, so these views scale with the mosaic font type.
        return FontType.MOSAIC;
    }
}
