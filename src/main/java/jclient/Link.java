package jclient;

public class Link {
    private Article linkedArticle;
    private boolean resolved;

    public Article getLinkedArticle() {
        if (linkedArticle == null) {
            linkedArticle = new Article();
        }
        return linkedArticle;
    }

    public boolean isResolved() {
        return resolved;
    }
}
