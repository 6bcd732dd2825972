/*
 * Receives currency-map change callbacks from the portfolio aggregation. Each map is handed to a
 * CurrencyRefreshTask that runs on the Swing event thread and updates the portfolio table.
 */
package feature.activitymonitor.ui;

import belvalio.PortfolioAggregation;

import jutils.ChartUtils;

import trader.cm.CurrencyMap;

class CurrencyMapActionHandler implements PortfolioAggregation.ICurrencyMapAction
{
	final ActivityMonitorPortfolioTable model;

	CurrencyMapActionHandler(ActivityMonitorPortfolioTable model)
	{
		this.model = model;
	}

	@Override
	public void onCurrencyMapChanged(CurrencyMap map)
	{
		ChartUtils.invokeOnEdt(new CurrencyRefreshTask(this, map));
	}
}
