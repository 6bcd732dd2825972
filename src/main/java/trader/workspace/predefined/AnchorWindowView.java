package trader.workspace.predefined;

import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

/**
 * Dimension based predefined window.
 */
public class AnchorWindowView extends TitledPredefinedView
{

    /** The Constant for predefined monitor configuration for this type. */
	private final static MonitorInfo defaultMonitor = MonitorInfo.SIZE_1024X768;

	/** The height base offset. */
	private final static int heightBase = 44;

	/** The width constant. */
	private final static int width = 969;

    /**
     * Gets the height offset.
     *
     * @return the height offset
     */
    @Override
    protected int getHeightOffset()
    {
        // Example: 44 normally, or 55 after a first start with a non-empty dock layout.
        return heightBase + getDockState();
    }

    /**
     * Gets the default width.
     *
     * @return the default width
     */
    @Override
    protected int getDefaultWidth()
    {
        // 969, wider than the base default of 519.
        return width;
    }

    public AnchorWindowView()
    {
        super(defaultMonitor, "Anchor Window", 0, 0);
    }

    @Override
    public void apply( WorkspaceSetup Entry, WindowsSettings newSettings)
        throws WorkspaceException
    {
        super.apply( Entry,newSettings);

        // Anchor mode is switched on only after the windows have been added.
        newSettings.setAnchorMode( true );
    }


    @Override
    protected void applyMainWindow(WindowsSettings wnds)
    	throws WorkspaceException
    {
        // Replaces the single titled main window with a desktop window followed by a titled
        // window.
        super.applyDesktopWindow(wnds);
    }

}
