package jclient;

/** What the client knows of an article's contract: whether the server defined it. */
public class Descriptor {
    private final Article article;
    private int kind;
    private boolean requiresTickSource;

    public Descriptor(Article article) {
        this.article = article;
    }

    public int getKind() {
        return kind;
    }

    /** Whether the server defined the contract: it has its id. */
    public boolean isAvailable() {
        return article.getConid() > 0;
    }

    public boolean requiresTickSource() {
        return requiresTickSource;
    }
}
