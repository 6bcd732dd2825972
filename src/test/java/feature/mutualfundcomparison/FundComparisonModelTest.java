/*
 * Checks the fund comparison model and panel, plus the message dialogs they use. Each model test
 * logs in with StandInLogin.login() and selects an article in a FundComparisonModel built around a
 * Host. The Host queues the RESULT message each time the series changes, so a test can block on
 * that queue instead of sleeping. Panel tests poll the table model and the message texts against
 * one deadline. Dialog tests show a MessageBundle on the event thread and then find its
 * MessageDialog among all open windows.
 */
package feature.mutualfundcomparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.Test;

import feature.messages.MessageBundle;
import feature.messages.MessageDialog;
import feature.messages.MessageView;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.record.KeepAlivePreference;

import jfix.StandInLogin;

import trader.common.data.ArticleCallback;

/**
 * A fund chosen in the comparison model gets the series of what its amount invested a year ago
 * is worth now, from the fund's history; the model takes funds only.
 */
public class FundComparisonModelTest {

	/**
	 * Turns ArticleLookup's callback into a blocking call. The one-slot queue gets either the
	 * Article or the failure message String, so callers tell success from failure with instanceof.
	 * The result is null if neither arrives within 30 seconds.
	 */
	private static Object lookUp(String symbol, String type) throws Exception {
		final BlockingQueue<Object> found = new ArrayBlockingQueue<Object>(1);
		new ArticleLookup().requestArticle(symbol, type, new ArticleCallback() {
			public void onArticle(Article article) {
				found.add(article);
			}

			public void onFailure(String message) {
				found.add(message);
			}
		});
		return found.poll(30, TimeUnit.SECONDS);
	}

	/** A host that hands on each change of the series. */
	private static class Host implements ComparisonHost {
		/**
		 * The model reads its texts from this object, so the test sees the same RESULT text the
		 * model set.
		 */
		final ComparisonMessages messages = new ComparisonMessages();
		/**
		 * Holds up to ten unread changes; add throws IllegalStateException on an eleventh.
		 */
		final BlockingQueue<String> changes = new ArrayBlockingQueue<String>(10);

		public ComparisonMessages getMessages() {
			return messages;
		}

		/**
		 * Reads RESULT at the moment of the change, so the queued text is the one that belonged to
		 * that series.
		 */
		public void onSeriesChanged() {
			changes.add(messages.get(MessageType.RESULT));
		}
	}

	@Test
	public void fundGetsTheGrowthOfItsAmount() throws Exception {
		StandInLogin.login();
		Article fund = (Article) lookUp("VFIAX", "FUND");
		Host host = new Host();
		FundComparisonModel model = new FundComparisonModel(host);
		model.setSelectedArticle(fund);
		// Blocks until the first series change, so the series and the message below are both
		// filled.
		String result = host.changes.poll(30, TimeUnit.SECONDS);
		assertNotNull("no result", result);
		ComparisonSeries series = model.getSeriesOne().get();
		assertEquals(10000, series.getValue(0), 1e-6);
		assertTrue(series.size() > 200);
		HistoricalData history = fund.getMarketData().withKeepAlive(KeepAlivePreference.AS_IS).getHistory().getLatest();
		// The series' last value is 10000 times the last close over the first close. With a first
		// close of 100 and a last close of 125, that is 10000 × 125 / 100 = 12500.
		assertEquals(10000 * history.getClose(history.size() - 1) / history.getClose(0), series.getLast(), 1e-6);
		assertTrue(result, result.startsWith("10,000.00 invested on "));
		model.destroy();
	}

	@Test
	public void onlyFundsAreCompared() throws Exception {
		StandInLogin.login();
		// Asking for a stock as a FUND ends in onFailure, so lookUp returns the message String.
		assertTrue("a stock is no fund", lookUp("IBM", "FUND") instanceof String);
		FundComparisonModel model = new FundComparisonModel(new Host());
		// Article.NONE, the empty selection, is accepted alongside funds.
		assertTrue(model.accept(Article.NONE));
		Article stock = StandInLogin.stock("IBM");
		assertTrue(!model.accept(stock));
		model.setSelectedArticle(stock);
		// Gives any asynchronous handling of the rejected selection time to run before the check.
		Thread.sleep(500);
		assertSame(Article.NONE, model.getSelectedArticle());
	}

	@Test
	public void aSymbolNotFoundLeavesNoFiguresOfTheFundBefore() throws Exception {
		StandInLogin.login();
		MutualFundComparisonPanel panel = new MutualFundComparisonPanel();
		panel.lookUp("VFIAX");
		// All three waits below share this one 30-second deadline.
		long end = System.currentTimeMillis() + 30000;
		while (MutualFundComparisonPanel.getTableModel(panel).getRowCount() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		panel.lookUp("QQ1Z");
		// A title starting with "QQ1Z: " marks the unknown symbol as handled; the checks after it
		// rely on that.
		while (!panel.getMessages().get(MessageType.TITLE).startsWith("QQ1Z: ") && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// The RESULT text falls back to a single space, and the rows of the earlier fund are
		// cleared.
		assertEquals(" ", panel.getMessages().get(MessageType.RESULT));
		assertEquals(0, MutualFundComparisonPanel.getTableModel(panel).getRowCount());
		panel.lookUp("VFIAX");
		while (MutualFundComparisonPanel.getTableModel(panel).getRowCount() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(panel.getMessages().get(MessageType.RESULT).startsWith("10,000.00 invested on "));
	}

	@Test
	public void aMessageInItsOwnDialogTellsItsListenerOnceClosed() throws Exception {
		final BlockingQueue<String> told = new ArrayBlockingQueue<String>(1);
		// Overrides createDialog so the message opens in its own MessageDialog.
		final MessageBundle message = new MessageBundle(1, MessageBundle.OK, null) {
			@Override
			protected MessageView createDialog(Window window, MessageBundle bundle, String title) {
				return new MessageDialog(window, bundle, title);
			}
		};
		message.setListener(e -> told.add(e.getActionCommand()));
		SwingUtilities.invokeLater(() -> message.show(new String[0]));
		Window shown = null;
		// Polls all windows every 50 ms until a showing MessageDialog appears; the inner loop
		// keeps the last one matched.
		for (long end = System.currentTimeMillis() + 30000; shown == null && System.currentTimeMillis() < end; Thread.sleep(50))
			for (Window w : Window.getWindows())
				shown = w instanceof MessageDialog && w.isShowing() ? w : shown;
		// No action reaches the listener while the dialog is still open.
		assertNull(told.poll(500, TimeUnit.MILLISECONDS));
		shown.dispose();
		// Closing the dialog is what makes the listener receive its action command.
		assertEquals("Message_1", told.poll(30, TimeUnit.SECONDS));
	}

	@Test
	public void aMessageInItsOwnDialogIsFilledWithTheArgumentsItIsShownWith() throws Exception {
		final MessageBundle message = new MessageBundle(100, MessageBundle.OK, null) {
			@Override
			protected MessageView createDialog(Window window, MessageBundle bundle, String title) {
				return new MessageDialog(window, bundle, title);
			}
		};
		SwingUtilities.invokeLater(() -> message.show(new String[] {"the market is closed"}));
		MessageDialog shown = null;
		for (long end = System.currentTimeMillis() + 30000; shown == null && System.currentTimeMillis() < end; Thread.sleep(50))
			for (Window w : Window.getWindows())
				shown = w instanceof MessageDialog && w.isShowing() ? (MessageDialog) w : shown;
		// The message text sits in the JEditorPane that is the content pane's first component. It
		// is trimmed because the document can carry surrounding whitespace.
		Document text = ((JEditorPane) shown.getContentPane().getComponent(0)).getDocument();
		String shownText = text.getText(0, text.getLength()).trim();
		shown.dispose();
		assertEquals("The request could not be completed: the market is closed", shownText);
	}
}
