package jclient;

import jfix.SecType;
import trader.common.data.ArticleCallback;

/**
 * The contract details the client holds: a contract asked for by its id is handed to the callback
 * when a lookup has brought it in, else the callback is told that it is not known.
 */
public class DataService {
    public void requestSecDef(int conid, SecType type, ArticleCallback callback) {
        Article article = AppContext.getInstance().getArticles().find(conid);
        if (article != null && (type == null || type == article.getSecType())) {
            callback.onArticle(article);
        } else {
            callback.onFailure("No " + (type == null ? "contract" : type.getCode()) + " with id " + conid);
        }
    }
}
