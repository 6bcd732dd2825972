package feature.rss.tabable;

import belvalio.NewswirePageContent;

import feature.rss.browser.NewsBrowserPresenter;

import ji18n.Language;

import jclient.AppContext;
import trader.tab.TabPage;

/**
 * A window that shows news: a tab page with one news tab, whose presenter it releases when it
 * is closed.
 */
public class NewsTabable extends TabPage {

	private static final String NAME = "Newswire";

	private final NewsTabContent tab;

	public NewsTabable(AppContext context, NewswirePageContent content) {
		super(context, Language.get(NAME), NAME);
		tab = new NewsTabContent(content);
		addTab(tab);
		NewsBrowserPresenter presenter = new NewsBrowserPresenter(context, tab);
		tab.setPresenter(presenter);
		getNewsSection().setBrowser(presenter);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public NewsTabContent getTab() {
		return tab;
	}

	@Override
	public void dispose() {
		tab.getPresenter().release();
		super.dispose();
	}
}
