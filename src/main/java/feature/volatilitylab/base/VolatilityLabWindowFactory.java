package feature.volatilitylab.base;

import jclient.BaseFrame;

import trader.constrained.ConstrainedFeature;
import trader.tab.TabFrame;

import feature.volatilitylab.volatilitycharttool.VolatilityChartToolMode;

/**
 * Makes the lab's tab: a frame showing the implied volatility tool, the first window of the full
 * lab layout, with its settings button.
 */
class VolatilityLabWindowFactory implements ConstrainedFeature.FrameFactory {

	private final VolatilityLabFeature feature;

	VolatilityLabWindowFactory(VolatilityLabFeature feature) {
		this.feature = feature;
	}

	@Override
	public BaseFrame createFrame(String title) {
		VolatilityLabContent<?> content = VolatilityChartToolMode.IMPLIED_VOLATILITY.newContent();
		TabFrame tab = content.getSettingsBook().createTab(title);
		tab.setSize(600, 400);
		feature.openContent(tab, content);
		return tab;
	}
}
