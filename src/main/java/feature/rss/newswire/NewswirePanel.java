package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import belvalio.NewswirePageContent;

import feature.configure.panels.custom.CustomPanel;
import feature.rss.AggregatorSource;
import feature.rss.NewsRequest;
import feature.rss.browser.NewsBrowserPresenter;
import feature.rss.browser.NewsPanel;

import jclient.AppContext;
import jclient.Article;

/**
 * A newswire: the headlines of the contracts its page names, newest first, with the top news and
 * a reading pane. It keeps its page in a newswire content; applying a content shows the news of
 * that page. While the news connection is there, the latest headlines of all feeds come in too.
 */
public class NewswirePanel extends NewsPanel implements CustomPanel, NewswireController {

	/** How a change of the page's configuration is applied. */
	public enum ConfigAction {
		/** The page's contracts changed: their news are requested anew. */
		UPDATE
	}

	private final NewswireContentPanel contentPanel = new NewswireContentPanel(this);
	private final RefreshTask tickListener = new RefreshTask(this);
	private final NewswireFeed feed;
	private NewswirePageContent content;
	private JButton refreshButton;

	public NewswirePanel(NewsBrowserPresenter presenter, NewswirePageContent content) {
		super(presenter);
		this.content = content;
		content.setCustomPanel(this);
		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toolbar.add(new RefreshAction(this).getButton());
		add(toolbar, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
		feed = new NewswireFeed(this);
	}

	@Override
	protected void showRequest(NewsRequest shown) {
		contentPanel.refresh();
	}

	/** A page of chosen contracts keeps them; the other pages show the news the browser asks for. */
	public boolean acceptsRequests() {
		return content.getMode() != NewsContractsSupplier.Mode.MULTI;
	}

	public NewswirePageContent getContent() {
		return content;
	}

	/** Shows the news of the page. */
	public void applyContent(NewswirePageContent newContent) {
		content = newContent;
		newContent.setCustomPanel(this);
		applyConfig(this, ConfigAction.UPDATE);
	}

	/** Fetches the news of the request again. */
	@Override
	public void refresh() {
		refresh(this);
	}

	@Override
	public void newsChanged(NewsList list) {
		contentPanel.refresh();
	}

	@Override
	public void resubscribe() {
		presenter.getAggregator().refreshSubscriptions();
		refresh(this);
	}

	@Override
	public void dispose() {
		feed.dispose();
		contentPanel.dispose();
		super.dispose();
	}

	/** The contracts of the page: the chosen one or ones; a filtered page keeps those it shows. */
	private Collection<Article> pageArticles() {
		List<Article> articles = new ArrayList<Article>();
		if (content.getMode() == NewsContractsSupplier.Mode.FILTERED) {
			if (getRequest() != null) {
				articles.addAll(getRequest().getArticles());
			}
			return articles;
		}
		List<Integer> ids = new ArrayList<Integer>(content.getSelectedIds());
		if (content.getMode() == NewsContractsSupplier.Mode.SINGLE) {
			ids.clear();
			ids.add(Integer.valueOf(content.getSelectedId()));
		}
		for (Integer id : ids) {
			Article article = AppContext.getInstance().getArticles().find(id.intValue());
			if (article != null) {
				articles.add(article);
			}
		}
		return articles;
	}

	static void applyConfig(NewswirePanel panel, ConfigAction action) {
		if (action == ConfigAction.UPDATE) {
			panel.load(panel.presenter.getAggregator().createCapabilityRequest(panel.pageArticles(), AggregatorSource.NEWS,
					SourceCapability.getCapabilitiesForMode(panel.content.getPageMode()), true));
		}
	}

	static void refresh(NewswirePanel panel) {
		if (panel.getRequest() != null) {
			panel.presenter.getAggregator().refresh(panel.getRequest());
		}
	}

	static JButton getRefreshButton(NewswirePanel panel) {
		return panel.refreshButton;
	}

	static void setRefreshButton(NewswirePanel panel, JButton button) {
		panel.refreshButton = button;
	}

	static NewswirePageContent getSettings(NewswirePanel panel) {
		return panel.content;
	}

	static Runnable getTickListener(NewswirePanel panel) {
		return panel.tickListener;
	}
}
