package trader.workspace.predefined;

/**
 * A titled layout made for one fixed monitor size.
 */
public class FixedSizeWindowView extends TitledPredefinedView
{
	public FixedSizeWindowView( MonitorInfo monitor )
	{
		super( monitor );
	}
}
