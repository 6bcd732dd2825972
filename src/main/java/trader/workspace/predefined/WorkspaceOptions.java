/*
 * Mutable options for opening a workspace, set through chained setters that each return this
 * object. By default the title is Default, resizable is on, and every other flag is off.
 */
package trader.workspace.predefined;

public class WorkspaceOptions extends WorkspaceSetup
{
	private boolean maximized = false;
	private String title = "Default";
	/**
	 * In PredefinedWorkspace.open, toolbar resets auto-sized windows, and statusBar enables
	 * monitor fitting and font scaling.
	 */
	private boolean toolbar = false;
	private boolean statusBar = false;
	/**
	 * When this is false, PredefinedWorkspace.open skips the view's prepare step.
	 */
	private boolean resizable = true;
	private boolean floating = false;


	public WorkspaceOptions setMaximized( boolean f )
	{
		maximized = f;
		return this;
	}


	public WorkspaceOptions setTitle( String s )
	{
		title = s;
		return this;
	}


	public WorkspaceOptions setToolbar( boolean f )
	{
		toolbar = f;
		return this;
	}


	public WorkspaceOptions setStatusBar( boolean f )
	{
		statusBar = f;
		return this;
	}


	public WorkspaceOptions setResizable( boolean f )
	{
		resizable = f;
		return this;
	}


	public WorkspaceOptions setFloating( boolean f )
	{
		floating = f;
		return this;
	}


	public boolean isMaximized()
	{
		return maximized;
	}


	public String getTitle()
	{
		return title;
	}


	public boolean isToolbar()
	{
		return toolbar;
	}


	public boolean isStatusBar()
	{
		return statusBar;
	}


	public boolean isResizable()
	{
		return resizable;
	}


	public boolean isFloating()
	{
		return floating;
	}
}
