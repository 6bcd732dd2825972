package trader.workspace.predefined;

import feature.mainwin.MainWinType;

import java.awt.Dimension;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

/**
 * Compact MainWindow View.
 */
public class CompactMainWindowView extends PredefinedView
{
    @Override
    public MainWinType getMainWinType(){
    	return MainWinType.AOM;
    }

    /** The constant for predefined monitor configuration for this type. */
    public final static MonitorInfo defaultMonitor = MonitorInfo.SIZE_1024X768;

    /** The fixed main frame size. */
    public final static Dimension size = new Dimension( 1024, 550 );

    /**
     * The default constructor simply passes appropriate predefined monitor
     * configuration to the base class.
     */
    public CompactMainWindowView()
    {
        super(defaultMonitor);
    }

    @Override
    public void apply( WorkspaceSetup Entry, WindowsSettings newSettings)
        throws WorkspaceException
    {
        // Resets the tab registry first, as every apply does.
        super.apply(Entry, newSettings);

        applyMainWindow( newSettings );
    }

    /**
     * Apply main window.
     *
     * @param toApply the to apply
     */
    private void applyMainWindow(WindowsSettings toApply)
    {
        // A fixed id of "0", not taken from the registry.
        WindowConfiguration wc = toApply.addWindow("Main Window", "0");

        wc.setVisible(true);
        // Always at the origin with the same 1024x550 size as MainFrameView, but without the multi
        // window desktop.
        wc.setX(0);
        wc.setY(0);
        wc.setWidth(size.width);
        wc.setHeight(size.height);
    }
}
