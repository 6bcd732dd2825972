package feature.group;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import belvalio.WindowGroup;

import elrelin.TickerEntry;

import jclient.AppContext;
import jclient.Article;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionChangeEvent;

import trader.tab.TabPage;

/**
 * The window group job: a contract selected in a window of a colour group is handed on through
 * the dispatcher and kept by the window group manager for that group; an empty contract leaves the
 * kept one, and a window of no group links nothing.
 */
public class WindowGroupManagerTest {

	private static Article contract(int conid, String symbol) {
		TickerEntry def = new TickerEntry();
		def.setConid(conid);
		def.setSymbol(symbol);
		return AppContext.getInstance().getArticles().fromSecDef(def);
	}

	private static void select(Article article, WindowGroup group, TabPage window) {
		GroupSelection selection = new GroupSelection(article, null, null, group, window, null);
		Object[] items = { selection };
		GroupSelectionDispatcher.getInstance().dispatch(new SelectionChangeEvent(items, Context.UNKNOWN, items));
	}

	@Test
	public void theGroupKeepsTheContractLastSelectedInItsWindows() {
		TabPage chain = new TabPage(AppContext.getInstance(), "Option Chain", "Option Chain");
		Article ibm = contract(92001, "IBM");
		select(ibm, WindowGroup.GROUP_2, chain);
		assertSame(ibm, WindowGroupManager.getInstance().getAccount(WindowGroup.GROUP_2));

		select(Article.EMPTY, WindowGroup.GROUP_2, chain);
		assertSame(ibm, WindowGroupManager.getInstance().getAccount(WindowGroup.GROUP_2));

		select(contract(92002, "MSFT"), WindowGroup.GROUP_NONE, chain);
		assertNull(WindowGroupManager.getInstance().getAccount(WindowGroup.GROUP_NONE));
		chain.dispose();
	}
}
