/*
 * Opens a multi-contract newswire for two stocks on the event thread and checks that the
 * presenter's panel is a NewswirePanel whose request holds exactly those contracts. It then
 * disposes the window, also on the event thread, and checks that the presenter has let go of its
 * panel.
 */
package feature.rss.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.NewswireUtils;
import feature.rss.newswire.SourceCapability;
import feature.rss.tabable.NewsTabable;

import jclient.Article;

import jfix.StandInLogin;

import pelbetec.selection.SelectionEvent;

import trader.tab.TargetWorkspace;

/**
 * A newswire window's presenter shows the news of the page's contracts in its panel, and closing
 * the window releases the panel.
 */
public class NewsBrowserPresenterTest {

	@Test
	public void theTabShowsTheNewsOfItsContracts() throws Exception {
		StandInLogin.login();
		final LinkedHashSet<Article> items = new LinkedHashSet<Article>(Arrays.asList(StandInLogin.stock("AAPL"), StandInLogin.stock("IBM")));
		final NewsTabable[] window = new NewsTabable[1];
		// Swing components are created on the event dispatch thread; the one-element array carries
		// the window out, because the anonymous Runnable can only capture final locals.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window[0] = NewswireUtils.openNewswire(items, NewsContractsSupplier.Mode.MULTI, 0, null, TargetWorkspace.CURRENT,
						SelectionEvent.DEFAULT, SourceCapability.NEWS_ONLY, null, false);
			}
		});
		final NewsBrowserPresenter presenter = window[0].getTab().getPresenter();
		assertTrue(presenter.getPanel() instanceof NewswirePanel);
		// Both sides are compared as sets, so the order and any repeats in the request's article
		// list do not matter.
		assertEquals(items, new LinkedHashSet<Article>(presenter.getPanel().getRequest().getArticles()));

		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window[0].dispose();
			}
		});
		// After dispose, the presenter returns null for its panel.
		assertNull(presenter.getPanel());
	}
}
