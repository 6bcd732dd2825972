/*
 * Opens a single-contract newswire, waits for headlines to fill its table, and sends a mouse-moved
 * event over the first cell on the event thread. It then searches every open window for the
 * tooltip and checks that the tooltip's text contains the first item's headline.
 */
package feature.rss.newswire;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.LinkedHashSet;

import javax.swing.JTable;
import javax.swing.JTextPane;

import org.junit.Test;

import feature.rss.tabable.NewsTabable;

import jclient.Article;

import jfix.StandInLogin;

import pelbetec.selection.SelectionEvent;

import trader.common.ComponentFactory;
import trader.tab.TargetWorkspace;

/**
 * The mouse over a headline of a newswire shows its tooltip, with the headline and its story.
 */
public class NewswireTooltipTest {

	@Test
	public void theMouseOverAHeadlineShowsItsTooltip() throws Exception {
		StandInLogin.login();
		final LinkedHashSet<Article> items = new LinkedHashSet<Article>(Collections.singleton(StandInLogin.stock("MSFT")));
		final NewsTabable[] window = new NewsTabable[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window[0] = NewswireUtils.openNewswire(items, NewsContractsSupplier.Mode.SINGLE, 0, null, TargetWorkspace.CURRENT,
						SelectionEvent.DEFAULT, SourceCapability.NEWS_ONLY, null, false);
			}
		});
		final JTable table = ComponentFactory.findComponent(window[0], JTable.class);
		assertNotNull(table);
		// Polls every 100 ms for up to 20 seconds until at least three rows exist; after the
		// timeout the test continues with however many rows arrived.
		long end = System.currentTimeMillis() + 20000;
		while (table.getRowCount() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		// Row 0 of the table is expected to show the request's first item, so this headline is the
		// one the tooltip must contain.
		final String headline = window[0].getTab().getPresenter().getPanel().getRequest().getItem(0).getHeadline();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Rectangle cell = table.getCellRect(0, 0, true);
				// The event lands two pixels inside the top-left corner of cell (0,0), and it is
				// dispatched on the event thread like a real mouse move.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 0, false));
			}
		});
		NewswireTooltip tip = null;
		// The first tooltip found in any window is kept; windows searched after that do not
		// replace it.
		for (Window w : Window.getWindows()) {
			tip = tip != null ? tip : ComponentFactory.findComponent(w, NewswireTooltip.class);
		}
		assertNotNull(tip);
		JTextPane text = ComponentFactory.findComponent(tip, JTextPane.class);
		// Runs of whitespace become single spaces, so line breaks in the rendered story cannot
		// split the headline and fail the contains check.
		String shown = text.getDocument().getText(0, text.getDocument().getLength()).replaceAll("\\s+", " ");
		assertTrue(shown, shown.contains(headline));
	}
}
