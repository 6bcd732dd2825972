package feature.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jfix.StandInLogin;

import jcolumn.Layout;

import trader.quotematrix.QuoteMatrixContent;

/**
 * The watchlist manager that the start registers makes watchlists under names of their own, each
 * with a layout of its name; a layout stays used while a watchlist shows with it (the removal of
 * a watchlist keeps it then).
 */
public class WatchlistManagerTest {

	@Test
	public void newWatchlistsGetNamesAndLayoutsOfTheirOwn() throws Exception {
		StandInLogin.login();
		final Watchlist[] made = new Watchlist[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				made[0] = WatchlistManager.getInstance().createWatchlist();
				made[1] = WatchlistManager.getInstance().createWatchlist();
			}
		});
		WatchlistDatabase store = WatchlistManager.getInstance().getStore();
		assertFalse(made[0].getName().equals(made[1].getName()));
		assertSame(made[1], store.find(made[1].getName()));
		Layout layout = WatchlistManager.getInstance().getLayoutMgr().findLayout(made[1].getName());
		assertNotNull(layout);
		assertTrue(store.isUsed(layout));
		assertFalse(store.isUsed(new Layout("no watchlist's")));
		assertEquals(made[1].getName(), made[1].getContent().getLayout());
	}

	@Test
	public void removingAWatchlistWithNoOpenTabDropsItsUnusedLayout() throws Exception {
		StandInLogin.login();
		Watchlist removed = new Watchlist(new QuoteMatrixContent(2, "Removed"));
		removed.getContent().setLayout("Removed");
		WatchlistManager.getInstance().getLayoutMgr().add(new Layout("Removed"));
		new WatchlistRemovalTask(null, removed).run();
		assertNull(WatchlistManager.getInstance().getLayoutMgr().findLayout("Removed"));
	}
}
