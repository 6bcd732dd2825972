package trader.permticket.embed;

import jclient.Article;

/**
 * A panel that can be pointed at a contract that the user selected elsewhere.
 */
public interface ArticleSelectionTarget {
	void setSelection(Article article);
}
