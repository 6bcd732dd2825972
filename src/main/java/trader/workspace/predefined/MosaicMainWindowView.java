package trader.workspace.predefined;

import feature.mainwin.MainWinType;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

/**
 * Predefined view with a 1024x768 main window that joins the mosaic window
 * group and gets a desktop container in multi window mode.
 *
 */
public class MosaicMainWindowView extends PredefinedView
{
    @Override
    public MainWinType getMainWinType(){
    	return MainWinType.AOM;
    }

    /** The constant for predefined monitor configuration for this type. */
    public final static MonitorInfo defaultMonitor = MonitorInfo.SIZE_1024X768;

    /**
     * The default constructor simply passes appropriate predefined monitor
     * configuration to the base class.
     */
    public MosaicMainWindowView()
    {
        super(defaultMonitor);

    }

    @Override
    public void apply( WorkspaceSetup Entry,WindowsSettings newSettings)
        throws WorkspaceException
    {
        super.apply(Entry, newSettings);

        applyMainWindow( newSettings );
    }


    /**
     * Apply main window.
     *
     * @param toApply the to apply
     */
    private void applyMainWindow(WindowsSettings toApply)
        throws WorkspaceException
    {
        // A fixed id of "0". configureDesktop below still allocates the container's id from the
        // registry.
        WindowConfiguration wc = toApply.addWindow("Main Window", "0");

        wc.setVisible(true);

        wc.setX( 0 );
        wc.setY( 0 );
        // Covers the whole 1024x768 target monitor.
        wc.setWidth( 1024 );
        wc.setHeight( 768 );

        // Only in multi window mode does the window join the mosaic group and get a desktop
        // container.
        if (jclient.page.ClientFlags.isMultiWindowMode())
        {
            wc.setGroup(WindowGroup.DEFAULT_MOSAIC_GROUP);
            super.configureDesktop(wc, toApply, MainWinType.AOM);
        }
     }

}
