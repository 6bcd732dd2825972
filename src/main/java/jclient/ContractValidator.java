package jclient;

import jalrotor.models.Callback;

/**
 * Checks contracts before a window shows them: once the contract's details are complete, the
 * callback (a Callback of the article) gets it.
 */
public class ContractValidator {

    @SuppressWarnings("unchecked")
    public void validate(Object contract, Object contractCheckCallback) {
        final Article article = (Article) contract;
        final Callback<Article> callback = (Callback<Article>) contractCheckCallback;
        article.getDetails().request(new Callback<ContractDetails>() {
            public void execute(ContractDetails details) {
                callback.execute(article);
            }
        });
    }
}
