package jclient;

/** The security terms of an article; its expiry is the article's. */
public class Security {
    private final Article article;

    Security(Article article) {
        this.article = article;
    }

    public void setExpiry(String text) {
        article.setExpiry(text);
    }
}
