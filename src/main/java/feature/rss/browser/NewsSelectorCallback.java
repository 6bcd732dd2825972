package feature.rss.browser;

import java.util.Set;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Shows the news of the contracts that the news selector picks.
 */
class NewsSelectorCallback implements Callback<Set<Article>> {

	final NewsBrowserPresenter owner;

	NewsSelectorCallback(NewsBrowserPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void execute(Set<Article> value) {
		NewsBrowserPresenter.showItemsOf(owner, value);
	}
}
