package jclient;

import elrelin.Ticker;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArticleRegistry {
    private final Map<Object, Article> byArticle = new LinkedHashMap<>();

    public Article getArticle(Ticker bestTicker) {
        return byArticle.get(bestTicker);
    }
}
