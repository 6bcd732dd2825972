package jclient;

public class ArticleCache {

    /** The client's own article of the contract: the one it knows by the id, else this one. */
    public Article lookup(Article article) {
        Article known = getByConid(article.getConid());
        return known != null ? known : article;
    }

    /** The article the client knows for the contract id, or null. */
    public Article getByConid(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }
}
