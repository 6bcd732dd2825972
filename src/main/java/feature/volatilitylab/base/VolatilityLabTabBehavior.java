package feature.volatilitylab.base;

import veldaren.wintab.TabBehavior;

/**
 * Shows the settings form of a volatility lab tool at the top of its tab. The form is built from
 * the content on first use.
 */
class VolatilityLabTabBehavior implements TabBehavior {

	final VolatilityLabView owner;

	private TabViewFactory form;

	VolatilityLabTabBehavior(VolatilityLabView owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getComponent() {
		if (form == null) {
			form = owner.getContent().buildSettings(owner.getController());
		}
		return form;
	}
}
