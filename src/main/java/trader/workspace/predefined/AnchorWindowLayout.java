/*
 * A single-window view whose settings are first applied as the parent view applies them, after
 * which the window set is marked as stacked.
 */
package trader.workspace.predefined;

import belvalio.WindowsSettings;

import trader.workspace.WorkspaceException;

final class AnchorWindowLayout extends SingleWindowView
{
	AnchorWindowLayout( int width, int height, String title)
	{
		super( width, height, title );
	}
	
	
	@Override
	public void apply( WorkspaceOptions options, WindowsSettings windows )
		throws WorkspaceException
	{
		super.apply( options, windows );
		
		// This runs after the parent's apply, so it overrides the stacked flag that
		// PredefinedWorkspace.open set before calling apply.
		windows.setStacked( true );
	}
}
