package feature.volatilitylab.base;

import veldaren.wintab.TabBehavior;

/**
 * Shows the contract panel of a volatility lab tool at the top of its tab, where the user enters
 * the tool's underlying.
 */
class VolatilityLabTabBehavior implements TabBehavior {

	final VolatilityLabView owner;

	VolatilityLabTabBehavior(VolatilityLabView owner) {
		this.owner = owner;
	}

	@Override
	public Object getComponent() {
		return VolatilityLabView.settingsPanelOf(owner);
	}
}
