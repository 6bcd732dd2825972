package feature.volatilitylab.base;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Applies a group contract to a volatility lab view once it is resolved.
 */
class ContractResolvedCallback implements Callback<Article> {

	final VolatilityLabView owner;

	ContractResolvedCallback(VolatilityLabView owner) {
		this.owner = owner;
	}

	@Override
	public void execute(Article contract) {
		owner.handleContract(contract);
	}
}
