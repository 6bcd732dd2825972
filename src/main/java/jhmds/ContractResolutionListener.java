package jhmds;

import jclient.Article;

/**
 * Told how the contract of a request was resolved: the contract it resolved to, that none was
 * needed, or why it failed. As an indicative contract listener it takes the resolver's answers.
 */
public interface ContractResolutionListener extends IndicativeContractListener {

	void onContractResolved(Article contract);

	void onError(String error);

	@Override
	default void onIndicativeContract(Article indicativeContract) {
		onContractResolved(indicativeContract);
	}

	@Override
	default void onIndicativeContractError(String message) {
		onError(message);
	}
}
