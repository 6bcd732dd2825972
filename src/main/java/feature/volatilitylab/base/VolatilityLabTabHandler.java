package feature.volatilitylab.base;

import veldaren.wintab.TabHandler;

/**
 * The tab handler of a volatility lab view.
 */
class VolatilityLabTabHandler implements TabHandler {

	final VolatilityLabView owner;

	VolatilityLabTabHandler(VolatilityLabView owner) {
		this.owner = owner;
	}
}
