package trader.workspace.predefined;

import trader.quotematrix.TickerDistributionListener;
import trader.quotematrix.TickerEntryTarget;

/**
 * A titled layout whose window is prepopulated with tickers: once they are ready, the view's
 * distribution listener hands them out among its ticker targets.
 */
public abstract class TickerWindowView extends TitledPredefinedView implements ReadyCallback
{
	public TickerWindowView()
	{
		super( MonitorInfo.SIZE_1024X768, "Main Window" );
	}

	protected abstract TickerDistributionListener getDistributionListener();

	protected abstract TickerEntryTarget[] getTickerTargets();

	@Override
	public void onPrepopulateReady()
	{
		getDistributionListener().distribute( this );
	}

	@Override
	public TickerEntryTarget[] getTargets()
	{
		return getTickerTargets();
	}
}
