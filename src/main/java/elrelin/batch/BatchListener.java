package elrelin.batch;

import jclient.Article;

/**
 * Told of the contracts that a batch of contract requests resolved (fewer than asked when some did
 * not resolve; null when none did).
 */
public interface BatchListener {

	void onBatchResponse(Article[] responses);
}
