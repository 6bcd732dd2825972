package trader.common.data;

import jclient.Article;

/**
 * Receives the contract that a look-up found, or a message when it found none. A callback
 * overrides whichever of the result methods suits it; onContract hands on to onContractLoaded.
 */
public interface ContractCallback {
	default void onContract(Article contract) {
		onContractLoaded(contract);
	}

	default void onContractLoaded(Article contract) {
	}

	default void onMessage(String message) {
	}
}
