/*
 * Holds a linked article and a resolved flag; null and false by default.
 */
package jclient;

public class Link {
    private Article linkedArticle;
    private boolean resolved;

    public Article getLinkedArticle() {
        return linkedArticle;
    }

    public boolean isResolved() {
        return resolved;
    }
}
