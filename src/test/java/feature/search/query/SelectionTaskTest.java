/*
 * Puts a mosaic desktop and a quote details window into window group 2, then picks contracts
 * through the desktop's search context menu. It checks that the details window shows each picked
 * contract. The first pick happens before the details window exists, so the details window must
 * take up the group's contract when it joins. The second pick happens after it has joined.
 */
package feature.search.query;

import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import belvalio.WindowGroup;

import elrelin.TickerEntry;
import elrelin.TickerList;

import feature.desktop.DesktopWindows;
import feature.mainwin.WindowVisitor;
import feature.search.ui.SearchPopup;

import jclient.AppContext;
import jclient.Article;
import jclient.ClientSession;

import jfix.StandInLogin;

import pelbetec.selection.SelectionEvent;

import trader.quotedetails.QuoteDetailsWindow;
import trader.workspace.predefined.bundle.BundleConstants;

/**
 * The window group job: a contract chosen from the search of a desktop put in group 2 goes to the
 * quote details put in group 2, which show the group's contract when they join it.
 */
public class SelectionTaskTest {

	/**
	 * Builds a one-row ticker list carrying only the contract's conid. On the event thread it
	 * opens a search popup over the desktop and applies the context-menu callback to that list,
	 * the same path a chosen search result takes.
	 */
	private static void choose(final ClientSession desktop, Article contract) throws Exception {
		final TickerList tickers = new TickerList();
		TickerEntry ticker = new TickerEntry();
		ticker.setConid(contract.getConid());
		tickers.add(ticker);
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() {
				SearchPopup popup = SearchPopup.open(desktop.getRootPane(), "", new ArrayList<QueryTracker>());
				new ContextMenuCallback(new ContextMenuAction(null), desktop.getRootPane(), desktop, popup).apply(null, tickers, null);
				return null;
			}
		});
	}

	/**
	 * Polls every 100 ms for up to 30 seconds. The comparison is by identity, so the details
	 * window must show the very same Article instance.
	 */
	private static void waitFor(QuoteDetailsWindow details, Article shown) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; details.getAccountInfo().getArticle() != shown && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		assertSame(shown, details.getAccountInfo().getArticle());
	}

	@Test
	public void aContractChosenInADesktopGoesToTheQuoteDetailsOfItsGroup() throws Exception {
		StandInLogin.login();
		Article ge = StandInLogin.stock("GE");
		Article ibm = StandInLogin.stock("IBM");
		final List<ClientSession> desktops = new ArrayList<ClientSession>();
		// Retries every 200 ms for up to 30 seconds. Each try waits for the main frame to be
		// showing, opens a desktop, collects the mosaic windows and puts each of them into group
		// 2.
		for (long end = System.currentTimeMillis() + 30000; desktops.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200)) {
			StandInLogin.onEdt(new Callable<Void>() {
				public Void call() {
					if (AppContext.getMainFrame() != null && AppContext.getMainFrame().isShowing()) {
						DesktopWindows.openDesktop(BundleConstants.MOSAIC_TAB, SelectionEvent.NONE);
						AppContext.getInstance().getFactories().getTabFrameFactory().forEachWindow(new WindowVisitor() {
							public void visit(ClientSession window) {
								if (window.isMosaic()) {
									desktops.add(window);
									window.getGroupSettings().setWindowGroup(WindowGroup.GROUP_2);
								}
							}
						});
					}
					return null;
				}
			});
		}
		choose(desktops.get(0), ge);
		final QuoteDetailsWindow details = StandInLogin.onEdt(new Callable<QuoteDetailsWindow>() {
			public QuoteDetailsWindow call() {
				QuoteDetailsWindow opened = QuoteDetailsWindow.open();
				opened.getTabPage().getGroupSettings().setWindowGroup(WindowGroup.GROUP_2);
				return opened;
			}
		});
		// The details window joined group 2 after GE was chosen, so GE can only reach it as the
		// group's current contract.
		waitFor(details, ge);
		choose(desktops.get(0), ibm);
		waitFor(details, ibm);
	}
}
