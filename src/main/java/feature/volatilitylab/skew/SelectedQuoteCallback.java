/*
 * Handles a refreshed quote for the contract that was selected when the request was made, storing
 * it on the controller and starting an asynchronous refresh of the state.
 */
package feature.volatilitylab.skew;

import jalrotor.models.Callback;

import jclient.Article;

class SelectedQuoteCallback implements Callback<Article> {
    final Article quote;
    final SkewController owner;

    SelectedQuoteCallback(SkewController owner, Article quote) {
        
        this.owner = owner;
        this.quote = quote;
    }

    @Override
    public void execute(Article newQuote) {
        // ignore answers for a quote that is no longer selected
        if (quote == owner.getContract()) {
            // Identity comparison: a different contract object, even an equal one, counts as a new
            // selection and the answer is dropped.
            SkewController.setQuote(owner, newQuote);
            owner.getState().refreshAsync();
        }
    }

}
