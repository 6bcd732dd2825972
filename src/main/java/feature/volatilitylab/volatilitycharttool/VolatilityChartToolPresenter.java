package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.base.ContentPresenterBase;

/**
 * Presenter of a volatility chart tool's content.
 */
class VolatilityChartToolPresenter extends ContentPresenterBase<VolatilityChartTool, VolatilityChartToolContent> {

	VolatilityChartToolPresenter(VolatilityChartToolContent content) {
		super(content);
	}

	@Override
	protected VolatilityChartTool createModel() {
		return new VolatilityChartTool(this);
	}

	/** What a change of the charted time period runs: the tool is refreshed. */
	Runnable getTimeContext() {
		return createRefreshTask();
	}
}
