package jclient;

import jalrotor.models.Callback;

/** Asks for the contract details of its article: the callback gets the article once they are complete. */
public class DetailsRequest {
    private final Article article;

    public DetailsRequest(Article article) {
        this.article = article;
    }

    public void request(Callback<Article> contractDetailsCallback) {
        article.load(contractDetailsCallback);
    }
}
