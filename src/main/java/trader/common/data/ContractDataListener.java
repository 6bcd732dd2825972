package trader.common.data;

import jclient.Article;

/**
 * Waits for the details of a contract, or the reason they did not come.
 */
public interface ContractDataListener {

	void onData(Article contract);

	void onError(String message);
}
