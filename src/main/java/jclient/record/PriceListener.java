package jclient.record;

import jclient.Article;

/**
 * Told when the prices of a contract it subscribed to change.
 */
public interface PriceListener {
	void pricesChanged(Article contract);
}
