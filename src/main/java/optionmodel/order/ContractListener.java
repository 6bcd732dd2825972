package optionmodel.order;

import jclient.Article;

/**
 * Told of the contract the user selected; null when the selection was cleared.
 */
public interface ContractListener {

	void contractSelected(Article contract);
}
