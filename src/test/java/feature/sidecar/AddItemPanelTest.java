package feature.sidecar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import feature.watchlist.Watchlist;
import feature.watchlist.WatchlistManager;
import feature.watchlist.WatchlistSidecar;

import jclient.AppContext;

import pelbetec.selection.Context;

import trader.quotematrix.QuoteMatrixLayoutMgr;
import trader.quotematrix.QuoteMatrixWindowContext;
import trader.tab.TabPage;

/**
 * The sidecar item-list editor job, on the watchlist sidecar of a quote matrix window: the add
 * panel renames the window's watchlist to the typed name; an empty name, or the name of another
 * watchlist, changes nothing.
 */
public class AddItemPanelTest {

	@Test
	public void theTypedNameRenamesTheSelectedItemAndEmptyOrTakenNamesAreRefused() {
		AppContext context = AppContext.getInstance();
		context.getFactories().getTabFrameFactory().mainWin();
		QuoteMatrixLayoutMgr layouts = new QuoteMatrixLayoutMgr();
		layouts.init(context);
		AppContext.getMainFrame().getLayoutSupport().setLayoutManager(layouts);
		context.getServiceRegistry().register("WatchlistMgr", new WatchlistManager());
		WatchlistManager manager = WatchlistManager.getInstance();
		Watchlist first = manager.createWatchlist();
		manager.createWatchlist();

		TabPage tab = new TabPage(context, "Quote Matrix Window", "Quote Matrix Window");
		WatchlistSidecar sidecar = new WatchlistSidecar(tab,
				new QuoteMatrixWindowContext(first.getContent(), Context.QUOTE_MATRIX_PAGE), 0, false);
		AddItemPanel<SidecarFrame<Watchlist, Integer>, Watchlist, Integer> panel =
				new AddItemPanel<SidecarFrame<Watchlist, Integer>, Watchlist, Integer>(sidecar, sidecar.getStore());

		panel.addItemByName("");
		assertEquals("Watchlist", first.getName());
		panel.addItemByName("Tech");
		assertEquals("Tech", first.getName());
		panel.addItemByName("Watchlist 2");
		assertEquals("Tech", first.getName());
		assertEquals(2, sidecar.getStore().getItems().size());
	}
}
