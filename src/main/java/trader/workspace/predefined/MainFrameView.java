package trader.workspace.predefined;

import feature.mainwin.MainWinType;

import java.awt.Dimension;

import belvalio.JtsContainerWindowConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;

import trader.tab.TabConstants;
import trader.workspace.WorkspaceException;

/**
 * MainFrameView represents predefined view configuration that suitable for
 * 1024x768 screen resolutions.
 *
 */
public class MainFrameView extends PredefinedView
{

    @Override
    public MainWinType getMainWinType(){
    	// AOM, the same type that applyMainFrame passes to configureDesktop.
    	return MainWinType.AOM;
    }

    /** The constant for predefined monitor configuration for this type. */
    public final static MonitorInfo defaultMonitor = MonitorInfo.SIZE_1024X768;

    /** The fixed main frame size. */
    public final static Dimension size = new Dimension(1024, 550);

    /**
     * The default constructor simply passes appropriate predefined monitor
     * configuration to the base class.
     */
    public MainFrameView()
    {
        super(defaultMonitor);
    }

    public MainFrameView(int x, int y)
    {
        super(defaultMonitor, x, y);
    }

    @Override
    public void apply( WorkspaceSetup entry, WindowsSettings newSettings)
        throws WorkspaceException
    {
        // Must come first: it resets the tab registry that applyMainFrame allocates from.
        super.apply(entry, newSettings);

        applyMainFrame( entry, newSettings );
    }

    /**
     * Apply main frame.
     *
     * @param toApply the to apply
     * @throws WorkspaceException the workspace exception
     */
    private void applyMainFrame(WorkspaceSetup Entry, WindowsSettings toApply )
    	throws WorkspaceException
    {
        // Unlike the other fixed views, this id comes from the registry and is not "0".
        WindowConfiguration wc = toApply.addWindow("MainFrame", tabIdFor(TabConstants.class) );

        wc.setVisible(true);
        // Placed at the constructor offset. The size is a fixed 1024x550 whatever the monitor.
        wc.setX( getLeft() );
        wc.setY( getTop() );
        wc.setWidth( size.width );
        wc.setHeight( size.height );

        // In multi window mode the frame leaves every group, and a desktop container with the same
        // bounds is added.
        if (jclient.page.ClientFlags.isMultiWindowMode())
        {
            wc.setGroup( WindowGroup.GROUP_NONE );
            super.configureDesktop(wc, toApply, MainWinType.AOM);
        }
    }

    /**
     * Creates the container config.
     *
     * @param id the id
     * @return the jts container window configuration
     */
    public static JtsContainerWindowConfiguration createContainerConfig(String id)
    {
        JtsContainerWindowConfiguration jcw = new JtsContainerWindowConfiguration();
        jcw.setId( id);
        return jcw;
    }
}
