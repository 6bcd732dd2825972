package ia.ref;

import jclient.Article;

import trader.common.data.ContractCallback;

/**
 * Receives the contract that a resolver asked for: the resolver takes it and waits for its
 * hierarchy; a look-up that finds none is the resolver's error.
 */
class ContractLookupCallback implements ContractCallback {

	private final ContractResolver resolver;

	ContractLookupCallback(ContractResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onContractLoaded(Article contract) {
		if (contract == null) {
			onMessage("no contract");
			return;
		}
		resolver.setContract(contract);
		resolver.attachContract();
	}

	@Override
	public void onMessage(String message) {
		resolver.logError(message, null);
	}
}
