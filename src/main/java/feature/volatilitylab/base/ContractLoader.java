package feature.volatilitylab.base;

import jclient.Article;

/**
 * Gives a volatility lab tool a new contract, if the lab supports it.
 */
class ContractLoader implements Runnable {

	final VolatilityLabView owner;

	final Article contract;

	ContractLoader(VolatilityLabView owner, Article contract) {
		this.owner = owner;
		this.contract = contract;
	}

	@Override
	public void run() {
		if (!owner.isDestroyed() && ContentPresenterBase.isSupportedContract(contract)) {
			owner.getController().getModel().setContract(contract);
		}
	}
}
