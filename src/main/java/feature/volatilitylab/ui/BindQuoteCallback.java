package feature.volatilitylab.ui;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.ContractDetails;

/**
 * Binds the quote editor to a contract once the contract's details are known.
 */
class BindQuoteCallback implements Callback<ContractDetails> {

	final VolatilityLabQuoteEditor editor;

	final Article article;

	BindQuoteCallback(VolatilityLabQuoteEditor editor, Article article) {
		this.editor = editor;
		this.article = article;
	}

	@Override
	public void execute(ContractDetails details) {
		VolatilityLabQuoteEditor.bindQuote(editor, article);
	}
}
