package jclient;

public class ArticleCache {

    /** The article the client knows for the contract id, or null. */
    public Article getByConid(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }
}
