package feature.dividends;

import jclient.Article;

import torlerel.TorleRel;

/** The answer to a request of a contract's generic tick data (see torlerel.TorleRelSources). */
public interface GenericTickCallback {

	/** The data came for the first time. */
	void onAdded(Article article, TorleRel operation);

	/** The data came again. */
	void onUpdated(Article article, TorleRel operation);

	/** The server has no data for the contract, for the reason given. */
	void onFailed(Article article, String errorMsg);
}
