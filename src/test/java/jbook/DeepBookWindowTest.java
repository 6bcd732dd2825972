/*
 * Starts a local trading server, logs in to it, looks up IBM and opens a market depth window for
 * it on the event thread. The test waits for five level rows and checks their ordering and the
 * content's recorded contract. It then disposes the window, restores it from the stored workspace
 * configuration, and waits for the restored window to be shown.
 */
package jbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import belvalio.DeepBookContent;
import belvalio.WindowConfiguration;

import jclient.AppContext;
import jclient.Article;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.LoginSessionState;
import obtator.jconnection.ServerAddress;

import trader.common.data.ArticleCallback;

import tradingserver.TradingServer;

/**
 * A market depth window shows the server's levels of its contract, best first, and its content
 * records the contract, so that the stored window opens again with it.
 */
public class DeepBookWindowTest {

	@Test
	public void levelsShowAndTheStoredWindowOpensAgain() throws Exception {
		// A fresh settings directory keeps the workspace written during this test apart from any
		// other.
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
		TradingServer server = new TradingServer("demo:demo");
		// Port 0 lets the system pick a free port, and server.port() reads it back for the
		// client's address.
		server.listen("localhost", 0);
		server.start();
		new ClientConnection(new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", server.port())), (LoginView) null, false))
				.startLogin(new LoginInfo("demo", "demo"));
		final AppContext context = AppContext.getInstance();
		long end = System.currentTimeMillis() + 30000;
		// Polls every 100 ms for up to 30 s. If the deadline passes first, the later steps fail
		// instead.
		while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && context.getConnection().isConnected())) {
			Thread.sleep(100);
		}
		// A queue of capacity one hands the article from the callback to this thread, and the poll
		// below returns null if none comes within 30 s.
		final BlockingQueue<Article> found = new ArrayBlockingQueue<Article>(1);
		context.getArticleLookup().requestArticle("IBM", "STK", new ArticleCallback() {
			public void onArticle(Article article) {
				found.add(article);
			}
		});
		final Article ibm = found.poll(30, TimeUnit.SECONDS);
		final DeepBookContent content = new DeepBookWindow.Content();
		final DeepBookWindow[] window = new DeepBookWindow[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window[0] = DeepBookWindow.openFor(ibm, null, content);
			}
		});
		end = System.currentTimeMillis() + 30000;
		// Waits for five rows because the assertion compares row 0 with row 4.
		while (System.currentTimeMillis() < end && window[0].getLevels().getRowCount() < 5) {
			Thread.sleep(100);
		}
		final double[][] prices = new double[5][];
		// Table cells are read on the event thread, and the bid and ask of each row come from
		// columns 1 and 2.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (int row = 0; row < window[0].getLevels().getRowCount(); row++) {
					prices[row] = new double[] { price(window[0], row, 1), price(window[0], row, 2) };
				}
			}
		});
		// bids fall and asks rise from the best level, which is the quote: bid below ask
		assertTrue(prices[0][0] > prices[4][0] && prices[0][1] < prices[4][1] && prices[0][0] < prices[0][1]);
		// The content passed to openFor is the one the window fills in, so it now carries IBM's
		// contract id.
		assertEquals(ibm.getConid(), content.getConidExchangePair().getConid());

		final WindowConfiguration stored = context.getWorkspace().getConfigurationsNamed(DeepBookWindow.WINDOW_TYPE).get(0);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// Disposing and restoring in one event-thread task makes the restored window come
				// from the stored configuration alone.
				window[0].dispose();
				DeepBookWindow.restore(stored, null);
			}
		});
		Window reopened = null;
		end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && reopened == null) {
			Thread.sleep(100);
			// Each pass keeps the shown window of the last configuration in the list.
			for (WindowConfiguration config : context.getWorkspace().getConfigurationsNamed(DeepBookWindow.WINDOW_TYPE)) {
				reopened = context.getWorkspace().getShownWindow(config);
			}
		}
		assertNotNull(reopened);
		assertEquals(DeepBookWindow.WINDOW_TYPE + " IBM", ((DeepBookWindow) reopened).getTitle());
		reopened.dispose();
		server.stop();
	}

	/**
	 * Level cells hold strings, so each cell is parsed to a double.
	 */
	private static double price(DeepBookWindow window, int row, int column) {
		return Double.parseDouble((String) window.getLevels().getValueAt(row, column));
	}
}
