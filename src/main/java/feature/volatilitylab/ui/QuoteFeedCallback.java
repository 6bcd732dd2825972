package feature.volatilitylab.ui;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Shows the contract in the quote editor once its quotes arrive.
 */
class QuoteFeedCallback implements Callback<Article> {

	final VolatilityLabQuoteEditor editor;

	final Article article;

	QuoteFeedCallback(VolatilityLabQuoteEditor editor, Article article) {
		this.editor = editor;
		this.article = article;
	}

	@Override
	public void execute(Article quote) {
		VolatilityLabQuoteEditor.applyQuote(editor, article);
	}
}
