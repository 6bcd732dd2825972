/*
 * A ticker window view wired to the quote matrix controller's shared listener for ticker
 * distribution, and to the watchlist targets supplied by the client flags.
 */
package trader.workspace.predefined;

import jclient.page.ClientFlags;

import trader.quotematrix.QuoteMatrixController;
import trader.quotematrix.TickerDistributionListener;
import trader.quotematrix.TickerEntryTarget;

final class TickerWorkspaceLayout extends TickerWindowView
{
	@Override
	protected TickerDistributionListener getDistributionListener()
	{
		return QuoteMatrixController.LISTENER;
	}
	
	@Override
	protected TickerEntryTarget[] getTickerTargets()
	{
		return ClientFlags.getWatchlistTargets();
	}
}
