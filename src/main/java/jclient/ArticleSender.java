package jclient;

import feature.company.SenderType;

/**
 * The origin of a contract that the client made itself from a report: the context, the
 * contract's id and exchange, what it was made for, and the contract once made.
 */
class ArticleSender {
    private final AppContext context;
    private final int conid;
    private final String exchange;
    private SenderType type;
    private Article article;

    ArticleSender(AppContext context, int conid, String exchange) {
        this.context = context;
        this.conid = conid;
        this.exchange = exchange;
    }

    void setType(SenderType type) {
        this.type = type;
    }

    SenderType getType() {
        return type;
    }

    void setArticle(Article article) {
        this.article = article;
    }

    Article getArticle() {
        return article;
    }

    @Override
    public String toString() {
        return type + " " + conid + "@" + exchange;
    }
}
