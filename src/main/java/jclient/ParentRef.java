package jclient;

public class ParentRef {
    private Article article;

    public Article getArticle() {
        if (article == null) {
            article = new Article();
        }
        return article;
    }
}
