/*
 * Wraps a volatility profile's content, and its model is a profile tool built on this presenter.
 */
package feature.volatilitylab.volatilityprofiletool;

import feature.volatilitylab.base.ContentPresenterBase;

/**
 * Presenter of a volatility profile's content.
 */
public class VolatilityProfilePresenter extends ContentPresenterBase<VolatilityProfileTool, VolatilityProfileContent> {

	public VolatilityProfilePresenter(VolatilityProfileContent content) {
		super(content);
	}

	@Override
	protected VolatilityProfileTool createModel() {
		return new VolatilityProfileTool(this);
	}
}
