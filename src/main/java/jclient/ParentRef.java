/*
 * Holds the article of a parent reference, read-only here.
 */
package jclient;

public class ParentRef {
    private Article article;

    public Article getArticle() {
        return article;
    }
}
