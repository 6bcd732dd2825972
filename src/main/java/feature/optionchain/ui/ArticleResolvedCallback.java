package feature.optionchain.ui;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.ChartUtils;

/**
 * Tries the scroll to the selection again once the selected contract is resolved.
 */
class ArticleResolvedCallback implements Callback<Article> {

	final OptionChainPanel owner;

	ArticleResolvedCallback(OptionChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute(Article article) {
		ChartUtils.runLater(new ScrollToSelectionTask(owner));
	}
}
