/*
 * A fixed-size view built around a 1024 by 768 preset, whose main window is placed the way the
 * desktop window is.
 */
package trader.workspace.predefined;

import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

public class DefaultWindowLayout extends FixedSizeWindowView
{
	private static final MonitorInfo DEFAULT_SIZE = 
					MonitorInfo.SIZE_1024X768;
	

	public DefaultWindowLayout()
	{
		super( DEFAULT_SIZE );
	}
	
	
	@Override
	protected void applyMainWindow( WindowsSettings windows )
		throws WorkspaceException
	{
		// This reuses the parent's desktop-window placement in place of a separate main-window
		// placement.
		super.applyDesktopWindow( windows );
	}

}
