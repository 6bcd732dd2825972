package feature.optionchain.ui;

import jalrotor.models.Callback;

import jclient.Article;

import trader.option.logic.SelectionValidator;

/**
 * Handles a contract selected in the chain's group once it is loaded: an optionable one is
 * overlined in the chain.
 */
class GroupSelectionCallback implements Callback<Article> {

	final OptionChainPanel owner;

	GroupSelectionCallback(OptionChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute(Article article) {
		if (SelectionValidator.isOptionable(article)) {
			OptionChainPanel.addOverlineTo(owner, article);
		}
	}
}
