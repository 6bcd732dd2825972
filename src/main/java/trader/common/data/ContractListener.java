package trader.common.data;

import jclient.Article;

/**
 * Told when the contract of what it listens to changes.
 */
public interface ContractListener {
	void contractChanged(Article contract);
}
