/*
 * Receives portfolio change callbacks and moves each new position set onto the Swing event thread,
 * inside a PositionRefreshTask bound to the portfolio table model.
 */
package feature.activitymonitor.ui;

import app.PositionSet;

import belvalio.PortfolioAggregation;

import jutils.ChartUtils;

class PortfolioActionHandler implements PortfolioAggregation.IPortfolioAction
{
	final ActivityMonitorPortfolioTable model;

	PortfolioActionHandler(ActivityMonitorPortfolioTable model)
	{
		this.model = model;
	}

	@Override
	public void onPortfolioChanged(PositionSet positions)
	{
		ChartUtils.invokeOnEdt(new PositionRefreshTask(this, positions));
	}
}
