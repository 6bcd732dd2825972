package jclient;

import elrelin.Ticker;

public class ArticleRegistry {
    /** The article the client knows for the ticker's contract id, or null. */
    public Article getArticle(Ticker bestTicker) {
        return AppContext.getInstance().getArticles().getByTicker(bestTicker);
    }
}
