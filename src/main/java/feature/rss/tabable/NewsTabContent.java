package feature.rss.tabable;

import belvalio.NewswirePageContent;

import feature.rss.browser.NewsBrowserPresenter;
import feature.rss.browser.NewsPanel;

import jfix.ArConidExchangePair;

import pelbetec.selection.SelectionProvider;

import trader.tab.TabContent;

/**
 * The tab of a news window: its newswire page, and the presenter that shows the page's news.
 */
public class NewsTabContent extends TabContent {

	private NewsBrowserPresenter presenter;

	public NewsTabContent(NewswirePageContent content) {
		super(content);
	}

	public NewsBrowserPresenter getPresenter() {
		return presenter;
	}

	void setPresenter(NewsBrowserPresenter presenter) {
		this.presenter = presenter;
	}

	/** The contracts whose news the tab shows, as the workspace saves them. */
	public ArConidExchangePair getPairs() {
		NewsPanel panel = presenter == null ? null : presenter.getPanel();
		return panel == null || panel.getRequest() == null ? new ArConidExchangePair(0)
				: panel.getRequest().getConidExchangePairs();
	}

	/** The tab selects nothing of its own. */
	@Override
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}
}
