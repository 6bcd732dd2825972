package feature.volatilitylab.base;

/**
 * Finishes setting up a volatility lab view once it is built: the tab is made and shown.
 */
class ViewInitializer implements Runnable {

	final VolatilityLabView owner;

	ViewInitializer(VolatilityLabView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.isDestroyed()) {
			owner.onTabableReady();
		}
	}
}
