package trader.common.data;

import jclient.Article;

/**
 * Told when a symbol of a view is updated, with its article.
 */
public interface SymbolListener {

	void onSymbolUpdate(Article sb);
}
