package trader.common.data;

import jclient.Article;

/**
 * Told whether a combo built from legs was accepted, with its contract, or rejected.
 */
public interface ComboListener {
	void accepted(Article contract);

	void rejected(String debugInfo);
}
