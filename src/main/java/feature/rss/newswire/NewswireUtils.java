package feature.rss.newswire;

import belvalio.NewsPageContent;
import belvalio.WindowConfiguration;

import trader.common.SlotKey;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.LinkedHashSet;

import javax.swing.JOptionPane;

import belvalio.NewswirePageContent;

import feature.rss.RssFeatures;
import feature.rss.browser.NewsPanel;
import feature.rss.browser.ViewMode;
import feature.rss.tabable.NewsTabable;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import pelbetec.selection.SelectionEvent;

import trader.common.data.ArticleCallback;

import trader.tab.TabPage;
import trader.tab.TargetWorkspace;

/**
 * Opens newswire windows. At most {@link NewswirePageContent#getPageLimit()} are open at once;
 * past that the newswire notice is shown instead.
 */
public final class NewswireUtils {

	/** The newswire windows that are open. */
	public static final class OpenPages {

		private final List<NewsTabable> windows = new CopyOnWriteArrayList<NewsTabable>();

		public int size() {
			return windows.size();
		}

		public String describe() {
			return windows.size() + "/" + NewswirePageContent.getPageLimit();
		}
	}

	private static final OpenPages PAGES = new OpenPages();

	/** The type under which the workspace keeps the newswire windows. */
	public static final String WINDOW_TYPE = "Newswire";

	private NewswireUtils() {
	}

	public static OpenPages getOpenPages() {
		return PAGES;
	}

	/**
	 * Opens a newswire window that shows the news of the items as the page mode says, in the window
	 * group of the event, beside the page it is opened from (if any), and at the size (if given).
	 *
	 * @param capabilities what the page asks of the sources; none takes the page mode's
	 * @param workspace where the window goes: the current workspace, or the default one
	 * @param maximized whether the window takes the whole screen
	 */
	public static NewsTabable openNewswire(Set<Article> items, NewsContractsSupplier.Mode mode, int pageMode, Dimension size,
			TargetWorkspace workspace, SelectionEvent event, Set<SourceCapability> capabilities, TabPage from, boolean maximized) {
		if (PAGES.size() >= NewswirePageContent.getPageLimit()) {
			RssFeatures.showNewswireNotice();
			return null;
		}
		NewswirePageContent content = NewswirePageContent.forMode(pageMode);
		content.setMode(mode);
		content.setWindowGroup(event.getGroup());
		for (Article item : items) {
			content.getSelectedIds().add(Integer.valueOf(item.getId()));
			content.setSelectedId(item.getId());
		}
		content.setMulti(items.size() > 1);
		content.setPersistent(workspace == TargetWorkspace.CURRENT);
		final NewsTabable window = new NewsTabable(AppContext.getInstance(), content);
		NewsPanel panel = window.getTab().getPresenter().createPanel(window.getTab(), items, ViewMode.NEWSWIRE, pageMode);
		if (panel instanceof NewswirePanel) {
			NewswirePanel newswire = (NewswirePanel) panel;
			if (capabilities != null && !capabilities.isEmpty() && newswire.getRequest() != null) {
				newswire.getRequest().setCapabilities(capabilities);
			}
			if (!RssFeatures.isRssEnabled()) {
				newswire.applyContent(content);
			}
		}
		window.setGroup(event.getGroup());
		window.setContent(panel);
		window.setSize(size != null ? size : new Dimension(600, 400));
		window.setLocationRelativeTo(from);
		if (maximized) {
			window.setExtendedState(Frame.MAXIMIZED_BOTH);
		}
		PAGES.windows.add(window);
		if (content.isPersistent()) {
			AppContext.getInstance().getWorkspace().show(WINDOW_TYPE, new NewsPageContent(), window.getTab(), window);
		}
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				PAGES.windows.remove(window);
			}
		});
		window.setVisible(true);
		return window;
	}

	/**
	 * Asks for the stocks whose news to show (symbols separated by spaces or commas), looks them up,
	 * and opens a newswire of those found; the ones not found are told.
	 */
	public static void openForSymbols() {
		final Window owner = AppContext.getInstance().getWindowManager().getMainHost();
		String typed = JOptionPane.showInputDialog(owner, "Symbols", "News", JOptionPane.QUESTION_MESSAGE);
		if (typed == null) {
			return;
		}
		final String[] symbols = typed.trim().length() == 0 ? new String[0] : typed.trim().toUpperCase(java.util.Locale.ROOT).split("[\\s,]+");
		if (symbols.length == 0) {
			JOptionPane.showMessageDialog(owner, "Type a symbol");
			return;
		}
		final Set<Article> found = new LinkedHashSet<Article>();
		final StringBuilder missing = new StringBuilder();
		final int[] left = { symbols.length };
		for (final String symbol : symbols) {
			AppContext.getInstance().getArticleLookup().requestArticle(symbol, SecType.STK, new ArticleCallback() {
				public void onSuccess(Article article) {
					done(article, null);
				}

				public void onError(String message) {
					done(null, symbol + ": " + message);
				}

				private void done(final Article article, final String error) {
					AppContext.getInstance().runLater(new Runnable() {
						public void run() {
							if (article != null) {
								found.add(article);
							} else {
								missing.append(error).append('\n');
							}
							if (--left[0] > 0) {
								return;
							}
							if (!found.isEmpty()) {
								openNewswire(found, found.size() == 1 ? NewsContractsSupplier.Mode.SINGLE : NewsContractsSupplier.Mode.MULTI,
										0, null, TargetWorkspace.CURRENT, SelectionEvent.DEFAULT, SourceCapability.NEWS_ONLY, null, false);
							}
							if (missing.length() > 0) {
								JOptionPane.showMessageDialog(owner, missing.toString().trim());
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Opens again the newswire of a saved window: its content looks its contracts up and opens
	 * their news at the window's size; the configuration gives way to the one of the new window.
	 */
	public static void restore(WindowConfiguration config, SlotKey slot) {
		AppContext.getInstance().getWorkspace().removeWindow(config);
		TabPage page = new TabPage(AppContext.getInstance(), WINDOW_TYPE, WINDOW_TYPE);
		if (!config.getBounds().isEmpty()) {
			page.setBounds(config.getBounds());
		}
		for (int i = 0; i < config.getContentCount(); i++) {
			config.getContent(i).load(page);
		}
	}

	/** Opens the news of the items in a window that takes the whole screen. */
	public static NewsTabable maximize(Collection<Article> items, SelectionEvent event) {
		Set<Article> set = new LinkedHashSet<Article>(items);
		return openNewswire(set, set.size() == 1 ? NewsContractsSupplier.Mode.SINGLE : NewsContractsSupplier.Mode.MULTI, 0, null,
				TargetWorkspace.CURRENT, event, SourceCapability.NEWS_ONLY, null, true);
	}
}
