/*
 * Runnable that, when run, passes its stored contract to the update method of the listener owner's
 * contract model.
 */
package feature.crossentry;

import jclient.Article;

class ApplyContractTask implements Runnable {

	final Article contract;
	final CrossQuoteListener source;

	ApplyContractTask(CrossQuoteListener p, Article c) {
		super();
		this.source = p;
		this.contract = c;
	}

	@Override
	public void run() {
		source.owner.contractModel().update(contract);
	}

}
