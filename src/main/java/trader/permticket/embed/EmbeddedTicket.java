package trader.permticket.embed;

import jclient.Article;

/** An order ticket shown inside a window: it takes the contracts dropped on it. */
public interface EmbeddedTicket {
	void setArticle(Article article);
}
