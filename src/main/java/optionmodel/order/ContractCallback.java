package optionmodel.order;

import jclient.Article;

/**
 * Takes the contract that a request resolved to; null when it resolved to none.
 */
public interface ContractCallback {

	void onResult(Article contract);
}
