package feature.desktop;

import jclient.Article;

import trader.tab.TabContext;

/**
 * The tab context of a desktop window: its current contract is the one its selected tab keeps
 * under the article key.
 */
public class DesktopTabContext implements TabContext {

	/** The key the selected tab keeps its contract under. */
	public static final String ARTICLE_KEY = "article";

	private final DesktopWindow m_window;

	public DesktopTabContext(DesktopWindow window) {
		m_window = window;
	}

	@Override
	public Article currentArticle() {
		Object value = m_window.getValue(ARTICLE_KEY);
		return value instanceof Article ? (Article) value : Article.NONE;
	}
}
