/*
 * Adapts a single-window view to the provider interface: provide ignores the handler and listener
 * and only starts the view's requests.
 */
package trader.workspace.predefined;

import trader.common.factory.ConfigurationHandler;
import trader.common.factory.ConfigurationListener;
import trader.common.factory.ConfigurationProvider;

class WindowReadyListener
	implements ConfigurationProvider
{
	final SingleWindowView owner;

	
	WindowReadyListener( SingleWindowView w )
	{
		owner = w;
	}

	
	@Override
	public void provide( ConfigurationHandler factory, ConfigurationListener listener )
	{
		owner.startRequests();
	}
}
