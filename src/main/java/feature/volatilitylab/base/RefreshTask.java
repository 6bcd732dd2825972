package feature.volatilitylab.base;

/**
 * Brings a volatility lab tool up to date with its content.
 */
class RefreshTask implements Runnable {

	final VolatilityLabView owner;

	RefreshTask(VolatilityLabView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.isDestroyed()) {
			owner.getController().getModel().refresh();
		}
	}
}
