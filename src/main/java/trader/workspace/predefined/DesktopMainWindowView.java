package trader.workspace.predefined;

import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

/**
 * The predefined layout: the desktop window with the titled main window beside it.
 */
final class DesktopMainWindowView extends TitledPredefinedView
{
	DesktopMainWindowView()
	{
		super( MonitorInfo.SIZE_1024X768, "Main Window" );
	}

	@Override
	protected void applyMainWindow( WindowsSettings windows )
		throws WorkspaceException
	{
		super.applyDesktopWindow( windows );
	}
}
