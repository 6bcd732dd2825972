package trader.common.data;

import jclient.Article;

/**
 * Told as pending requests are answered and taken off, or all dropped.
 */
public interface PendingListener {

	void onReset(String message);

	void onRemove(Article order);
}
