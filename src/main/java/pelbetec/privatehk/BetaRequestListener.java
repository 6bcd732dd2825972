package pelbetec.privatehk;

/**
 * Logs a beta request's outcome to the owner's console: the error text, or raw and adjusted beta.
 */
class BetaRequestListener implements feature.hedging.BetaListener {
	final SimulationMgr$18 owner;

	BetaRequestListener(SimulationMgr$18 owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(feature.hedging.BetaResult result) {
		owner.console()
				.println("Beta request failed: " + result.errorMessage());
	}

	@Override
	public void onReceived(feature.hedging.BetaResult result) {
		owner.console()
				.println("Received beta: " + result.beta().raw()
						+ " (raw), " + result.beta().adjusted() + " (adj) ");
	}
}
