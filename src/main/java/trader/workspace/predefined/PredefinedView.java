package trader.workspace.predefined;

import feature.desktop.DesktopConfiguration;
import feature.font.FontType;
import feature.mainwin.MainWinConfiguration;
import feature.mainwin.MainWinType;

import java.awt.Rectangle;
import java.util.Iterator;

import jclient.AppContext;

import belvalio.BladeTabsConfiguration;
import belvalio.BladeTabsType;
import belvalio.InternalFrameConfiguration;
import belvalio.ListOfContents;
import belvalio.ScaleFactor;
import belvalio.TabPaneConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.common.factory.ClientWindowFactory;
import trader.workspace.ScaleCalculator;
import trader.workspace.WindowUtils;
import trader.workspace.WorkspaceException;

/**
 * A PredefinedView represents a view configuration that is statically
 * defined by the client application.
 *
 * <p>
 * Each PredefinedView is bound to a {@link MonitorInfo}; comparing it with
 * another {@link MonitorInfo} tells whether the {@link WindowsSettings}
 * produced by {@link #apply(WorkspaceSetup, WindowsSettings)} suit a
 * particular monitor.
 *
 */
public abstract class PredefinedView
{
    /**
     * get the designated main window type used by this view. The base type
     * returns 'NONE'.
     *
     * @return MainWinType
     */
    public MainWinType getMainWinType()
    {
        // Subclasses override this to name their main window type.
        return MainWinType.NONE;
    }

    /** The application designated monitor configuration. */
    private final MonitorInfo m_predefinedMonitor;

    /** The registry for allocating tab ids within this predefined view. */
    private TabRegistry m_tabRegistry = new TabRegistry();

    /** The x position of the view. */
    private final int m_movedX;

    /** The y position of the view. */
    private final int m_movedY;

    /**
     * Gets the predefined monitor configuration.
     *
     * @return the predefined monitor
     */
    public MonitorInfo getMonitor()
    {
        return m_predefinedMonitor;
    }

    /**
     * Gets the x value of the moved up left point.
     *
     * @return the x value
     */
    protected int getLeft()
    {
        return m_movedX;
    }

    /**
     * Gets the y value of the moved up left point.
     *
     * @return the y value
     */
    protected int getTop()
    {
        return m_movedY;
    }

    /**
     * Gets the height offset.
     *
     * @return the height offset
     */
    protected int getHeightOffset()
    {
        // Zero here; TitledPredefinedView returns this value as the main window height.
        return 0;
    }

    /**
     * The constructor takes only a application target monitor for identifying
     * this special configuration.
     *
     * @param monitor the target monitior configuration
     */
    public PredefinedView(MonitorInfo monitor)
    {
        // The position defaults to 0,0.
        this(monitor, 0, 0);
    }

    /**
     * The constructor takes a application target monitor for identifying
     * this special configuration and the view position.
     *
     * @param monitor the target monitior configuration
     * @param x the x position
     * @param y the y position
     */
    public PredefinedView(MonitorInfo monitor, int x, int y)
    {
        m_predefinedMonitor = monitor;
        m_movedX = x;
        m_movedY = y;
    }

    /**
     * Prepares the client before the view is applied. Does nothing by default.
     *
     * @param toInitialize -- our candidate activity
     */
    public void prepare( WorkspaceSetup toInitialize )
    {
    }

    /**
     * Leverage the configured assets of the specified WindowsSettings object
     * so that they match this predefined type of window.
     *
     * @param toApply the activity entry
     * @param newSettings The {@link WindowsSettings} to apply the target
     *        configuration on
     *
     * @throws WorkspaceException if an error occurs during execution
     */
    public void apply( WorkspaceSetup toApply, WindowsSettings newSettings)
        throws WorkspaceException
    {
        // A fresh registry on every apply, so tab ids start over for each run. Subclasses must
        // call super.apply before calling tabIdFor, or ids continue from the previous run.
        m_tabRegistry = new TabRegistry(); // reset registry
    }

    /**
     * Compare this instance with given MonitorInfo instance to compute its
     * compatibility with a {@link WindowsSettings}.
     *
     * @param candidate The {@link MonitorInfo} instance to compare with
     *
     * @return true if the given {@link MonitorInfo} instance is applicable
     */
    public boolean matchesMonitor( MonitorInfo candidate )
    {
        // Matching is by size only; the monitor origin plays no part.
        return m_predefinedMonitor.sameSizeAs( candidate );
    }

    /**
     * Gets the font type.
     *
     * @return the font type
     */
    public FontType getFontType()
    {
        return FontType.GLOBAL;
    }

    /**
     * Area difference.
     *
     * @param candidate the candidate
     * @return the absolute difference of both monitor areas
     */
    public int areaDifference(MonitorInfo candidate)
    {
        // Both products are int. Example: 1024x768 = 786432 and 1280x1024 = 1310720 give 524288.
        // Sides above about 46340 pixels overflow.
        return Math.abs( m_predefinedMonitor.getSize().width *m_predefinedMonitor.getSize().height -
                    candidate.getSize().width*candidate.getSize().height);
    }

    /**
     * create  a tab pane configuration item.
     *
     * @param selectedTab the selected bladeTab.
     *
     * @return TabPaneConfiguration
     */
    public static TabPaneConfiguration createTabPane(int selectedTab)
    {
        TabPaneConfiguration tpc = new TabPaneConfiguration();
        tpc.setSelectedIndex(selectedTab);
        return tpc;
    }

    /**
     * Applies the monitor origin to all windows.
     *
     * @param targetMonitor the target monitor
     * @param toApply the to apply
     */
    public void applyMonitor(MonitorInfo targetMonitor, WindowsSettings toApply)
    {
        // Every element of windows() must be a WindowConfiguration, or the cast throws. All
        // windows receive the same target origin.
        Iterator iterator = toApply.windows();
        while (iterator.hasNext()) {
            ((WindowConfiguration) iterator.next()).setOrigin(targetMonitor.getOrigin());
        }
    }

    /**
     * Compute scale factor and apply it to all windows.
     *
     * @param targetMonitor the target monitor
     * @param newSettings the new settings
     * @param windowSizeOnly the window size only
     * @return the scale factor
     */
    public final ScaleFactor computeScaleFactor(
        MonitorInfo targetMonitor, WindowsSettings newSettings,
        boolean windowSizeOnly )
    {
        // The frame size is the bounding box of the settings' own monitor layout, not the target
        // monitor.
        Rectangle desktopSize = WindowUtils.getBounds(newSettings.getMonitorLayout());

        MonitorInfo frameSize = new MonitorInfo(desktopSize.width,
                                                desktopSize.height);

        // getFontType is overridable, so subclasses change the scale factor through it.
        ScaleFactor sf = ScaleCalculator.compute(getFontType( ), targetMonitor,
                                                             frameSize, windowSizeOnly);

        // Windows are scaled in place. The factor is returned for the caller's further use.
        Iterator iterator = newSettings.windows();
        while (iterator.hasNext()) {
            ((WindowConfiguration) iterator.next()).scale(sf);
        }

        return sf;
    }

    /**
     * create template of the blade tabs configuration.
     *
     * @param mainWinConfig the main win config
     * @param type the type
     * @param constraint the constraint
     * @param ForcedWidth the forced width
     * @param seletedIndex the selected index
     *
     * @return the BladeTabsConfiguration
     */
    public static BladeTabsConfiguration createBladeTabs (
        WindowConfiguration mainWinConfig, BladeTabsType type, int constraint,
        int ForcedWidth, int seletedIndex)
    {
        BladeTabsConfiguration btc = new BladeTabsConfiguration(type);
        // Each configuration gets its own new, empty content list.
        btc.setContents(new ListOfContents());
        btc.setConstraint(constraint);
        btc.setForcedWidth(ForcedWidth);
        btc.setSelectedIndex(seletedIndex);
        return btc;
    }

    /**
     * at ease with desktop creation for new predefined layouts.
     *
     * @param mainWinConfig the parent window configuration
     * @param newSettings the reference to window settings
     * @param type the main window type for this desktop
     */
    public void configureDesktop (
        WindowConfiguration mainWinConfig, WindowsSettings newSettings,
        MainWinType type	)
        throws WorkspaceException
    {
        // container window takes over the bounds of the main window
        WindowConfiguration tfconf =
            newSettings.addWindow("Container Desktop",
                                           tabIdFor(feature.mainwin.TabFrameFactory.class));
    	// The container's tab id comes from this view's registry, so call this only after apply
    	// has reset it.
    	tfconf.setVisible(true);

        tfconf.setX(mainWinConfig.getX());
        tfconf.setY(mainWinConfig.getY());
        tfconf.setWidth(mainWinConfig.getWidth());
        tfconf.setHeight(mainWinConfig.getHeight());

        feature.mainwin.MainWinHelper.applyConfiguration(tfconf, new MainWinConfiguration(type));

        // Desktop mode is set before the permission check, so it stays on even when the early
        // return below skips the rest.
        newSettings.setDesktopMode( true );
        DesktopConfiguration dfconf = feature.desktop.DesktopWindows.createDesktopConfiguration(
                tfconf, type.getToolbar(), type.getMenubar(),
                type.getDesktop(), mainWinConfig.getWidth(), mainWinConfig.getHeight(),
                false, true);

        // label desktop windows configuration in the same way
        dfconf.setDescription(type.getDescription());

        // Without trading permission the method ends here. The container and desktop configuration
        // exist, but there is no group key, no blade tabs, no internal frame and no title.
        if (AppContext.getInstance().getPermissions().allowsTradingAction( ))
        {
            mainWinConfig.setDesktopGroupKey(feature.desktop.DesktopWindows.getDesktopGroupKey(tfconf));

            // set number + tabs configuration
            veldaren.plaf.blade.BladeTabsHelper.
            addBladeTabs(mainWinConfig, new BladeTabsConfiguration(BladeTabsType.MAINWIN));
        }
        else
        {
            return;
        }

        String key = feature.desktop.DesktopWindows.getTabKey(mainWinConfig);

        // internal frame at the origin with the main window size
        InternalFrameConfiguration intConf = new InternalFrameConfiguration();

        // Only the size carries over. Example: a 1024x550 main frame at (100,50) becomes a frame
        // at (0,0,1024,550) inside the container.
        Rectangle bounds = mainWinConfig.getBounds();
        bounds.x = 0;
        bounds.y = 0;
        intConf.setBounds(bounds);
        tfconf.putFrame(key, intConf);
        // The desk tab pane starts with index 0 selected.
        tfconf.putTabPane("DESK_SELECTED_TAB", createTabPane(0));

        tfconf.setTitle(type.getLabel());
    }

    /**
     * Creates the id for the specified tab.
     *
     * @param tabImplClass the tabToCreate
     *
     * @return the string
     *
     * @throws WorkspaceException the workspace exception
     */
    protected String tabIdFor( Class<? extends ClientWindowFactory> tabImplClass)
        throws WorkspaceException
    {
        // A decimal string of the number allocated by the registry that apply resets.
        return String.valueOf(m_tabRegistry.allocateId( tabImplClass ));
    }

    @Override
    public String toString( )
    {
        String b = "PredefinedView: ("+getClass()+") "+
                   "m_predefinedMonitor ["+m_predefinedMonitor+"] ";
        return b;
    }
}
