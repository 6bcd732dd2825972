package trader.workspace.predefined;

import feature.mainwin.MainWinType;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

/**
 * Predefined view with a fixed 653x768 main window at the origin.
 *
 */
public class MainWindowView extends PredefinedView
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
    public MainWindowView()
    {
        super(defaultMonitor);
    }

    @Override
    public void apply( WorkspaceSetup entry, WindowsSettings newSettings)
        throws WorkspaceException
    {
        // Resets the tab registry, even though this view allocates no ids from it.
        super.apply(entry, newSettings);

        applyMainWindow( newSettings );
    }

    /**
     * Apply main window.
     *
     * @param toApply the to apply
     */
    private void applyMainWindow (WindowsSettings toApply)
    {
        // A fixed id of "0", so no registry allocation takes place.
        WindowConfiguration wc = toApply.addWindow("Main Window", "0");

        wc.setVisible(true);
        wc.setX(0);
        wc.setY(0);
        // Fixed at 653x768 at the origin. The constructor offset is ignored, since only 0,0 is
        // possible here.
        wc.setWidth(653);
        wc.setHeight( 768 );
    }
}
