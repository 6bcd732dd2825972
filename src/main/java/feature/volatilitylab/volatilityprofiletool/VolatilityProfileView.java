package feature.volatilitylab.volatilityprofiletool;

import feature.volatilitylab.base.ChartData;

import javax.swing.JComponent;

import obtator.trader.common.Disposable;

/**
 * The chart engine's view of a volatility profile: volatility by days to expiry, one series per
 * key.
 */
public interface VolatilityProfileView extends Disposable {

	void render(ChartData<String, Integer, Double> data);

	JComponent getComponent();
}
