package feature.combo.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

import feature.spreadbuilder.ui.SpreadBuilderTab;

import jclient.Order;

import pelbetec.selection.SelectionEvent;

import portfolio.PortfolioChangeEvent;

import trader.tab.TabPage;

/**
 * The combo positions that the server reports are held until a report drops them, and closing one
 * opens the spread builder on its legs turned, for its account.
 */
public class ComboPositionsTest {

	private static final String HELD = "1=DU7\u00018020=7301:1,7302:-1\u00016079=2\u00016080=7301\u00016101=1\u00016080=7302\u00016101=-1\u00016544=1\u0001";

	@Test
	public void aReportedPositionClosesThroughTheSpreadBuilder() throws Exception {
		talrenex.TradeEngineTest.stock(7301, "CPA");
		talrenex.TradeEngineTest.stock(7302, "CPB");
		final ComboPositions positions = new ComboPositions();
		final List<PortfolioChangeEvent.EventType> events = new ArrayList<PortfolioChangeEvent.EventType>();
		positions.addListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				events.add(((ComboPositionChangeEvent) e).getEventType());
			}
		});
		positions.FEED.handle(new jfix.Message(HELD));
		final ComboBucket held = (ComboBucket) positions.getPositions().get(0);
		assertEquals(2, held.getQuantity(), 0);
		assertEquals('2', held.getArticle().getCombo().getLeg(1).getSide());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new ComboPositionRegistry(positions).close(held, held.getAccount(), SelectionEvent.NONE);
			}
		});
		SpreadBuilderTab tab = null;
		for (Window window : Window.getWindows()) {
			if (window instanceof TabPage && window.isDisplayable() && ((TabPage) window).getTab(SpreadBuilderTab.class) != null) {
				tab = ((TabPage) window).getTab(SpreadBuilderTab.class);
			}
		}
		assertNotNull(tab);
		Order order = tab.getController().getOrder();
		// a long position is closed by buying the combination of its legs turned
		assertEquals("7301:-1,7302:1", order.getContract().getComboLabel());
		assertEquals('1', order.getSide());
		assertEquals(2, order.getQuantity());
		assertEquals("DU7", order.getAccountSpec().getAccountId());

		positions.FEED.handle(new jfix.Message("1=DU7\u00016544=1\u0001"));
		assertTrue(positions.getPositions().isEmpty());
		assertEquals(PortfolioChangeEvent.EventType.s_ADD, events.get(0));
		assertEquals(PortfolioChangeEvent.EventType.s_REMOVE, events.get(events.size() - 1));
	}

	@Test
	public void theSpreadChosenAmongTwoOfOneUnderlyingIsTheOneClosed() throws Exception {
		for (int strike = 240; strike <= 250; strike += 5) {
			elrelin.SecDef def = new elrelin.SecDef();
			def.setConid(7311 + (strike - 240) / 5);
			def.setSymbol("CPO");
			def.setSecType(jfix.SecType.OPT);
			def.setDescription("CPO 20261218 " + strike + " Call");
			jclient.AppContext.getInstance().getArticles().fromSecDef(def);
		}
		final ComboPositions positions = new ComboPositions();
		positions.FEED.handle(new jfix.Message("1=DU8\u00018020=7311:1,7312:-1\u00016079=1\u00016080=7311\u00016101=1\u00016080=7312\u00016101=-1"
			+ "\u00018020=7312:1,7313:-1\u00016079=1\u00016080=7312\u00016101=1\u00016080=7313\u00016101=-1\u00016544=1\u0001"));
		SwingUtilities.invokeLater(() -> positions.closeChosen(null));
		Object chosen = null;
		for (long end = System.currentTimeMillis() + 10000; chosen == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			chosen = jfix.StandInLogin.onEdt(() -> {
				for (Window window : Window.getWindows()) {
					JComboBox<?> list = window instanceof JDialog && window.isShowing() ? find((JDialog) window, JComboBox.class, null) : null;
					for (int i = 0; list != null && i < list.getItemCount(); i++) {
						// the user picks the 245/250 spread by its contracts
						if (list.getItemAt(i).equals("DU8: 1 of +1 CPO 20261218 245 Call -1 CPO 20261218 250 Call")) {
							list.setSelectedIndex(i);
							find((JDialog) window, JButton.class, "OK").doClick();
							return list.getItemAt(i);
						}
					}
				}
				return null;
			});
		}
		assertNotNull(chosen);
		// the builder that closes it is open
		assertTrue(jfix.StandInLogin.onEdt(() -> {
			for (Window window : Window.getWindows()) {
				SpreadBuilderTab tab = window instanceof TabPage && window.isDisplayable() ? ((TabPage) window).getTab(SpreadBuilderTab.class) : null;
				if (tab != null && tab.getController().getOrder().getContract().getComboLabel().equals("7312:-1,7313:1")) {
					return true;
				}
			}
			return false;
		}));
	}

	@Test
	public void aCloseAtALimitOverTheTurnedSpreadsQuoteFills() throws Exception {
		jfix.StandInLogin.login();
		int aapl = jfix.StandInLogin.stock("AAPL").getConid(), msft = jfix.StandInLogin.stock("MSFT").getConid();
		final ComboPositions positions = new ComboPositions();
		positions.FEED.handle(new jfix.Message("1=" + jclient.AppContext.getInstance().getTradingSession().getDefaultAccountId() + "\u00018020=" + aapl + ":1,"
			+ msft + ":1\u00016079=4\u00016080=" + aapl + "\u00016101=1\u00016080=" + msft + "\u00016101=1\u00016544=1\u0001"));
		// the turned spread is quoted below zero: a buy of it at 900 is marketable
		Order sent = closeAt(positions, aapl + ":-1," + msft + ":-1", "900");
		for (long end = System.currentTimeMillis() + 10000; !sent.isCompleted() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertTrue(sent.isFilled());
	}

	@Test
	public void aCloseAtACreditUnderTheTurnedSpreadsQuoteRestsThenFillsAtANewLimit() throws Exception {
		jfix.StandInLogin.login();
		int aapl = jfix.StandInLogin.stock("AAPL").getConid(), msft = jfix.StandInLogin.stock("MSFT").getConid();
		final ComboPositions positions = new ComboPositions();
		positions.FEED.handle(new jfix.Message("1=" + jclient.AppContext.getInstance().getTradingSession().getDefaultAccountId() + "\u00018020=" + aapl + ":1,"
			+ msft + ":-1\u00016079=2\u00016080=" + aapl + "\u00016101=1\u00016080=" + msft + "\u00016101=-1\u00016544=1\u0001"));
		// the close, -1 AAPL / +1 MSFT, is quoted below zero: a buy of it at -900 is far under
		Order sent = closeAt(positions, aapl + ":-1," + msft + ":1", "-900");
		for (long end = System.currentTimeMillis() + 10000; !sent.isWorking() && !sent.isCompleted() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertTrue(sent.getStatusText(), sent.isWorking());
		// a new limit over its quote, a credit still, fills it
		jfix.StandInLogin.onEdt(() -> type(Window.getWindows(), "-20"));
		for (long end = System.currentTimeMillis() + 10000; !sent.isCompleted() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertTrue(sent.isFilled());
	}

	/** Opens the builder that closes the position held, types the price and submits: the order sent. */
	private static Order closeAt(final ComboPositions positions, final String label, final String price) throws Exception {
		final ComboBucket held = (ComboBucket) positions.getPositions().get(0);
		return jfix.StandInLogin.onEdt(() -> {
			// builders left open before are closed: the close may take one of them over
			for (Window window : Window.getWindows()) {
				if (window instanceof TabPage && ((TabPage) window).getTab(SpreadBuilderTab.class) != null) {
					window.dispose();
				}
			}
			new ComboPositionRegistry(positions).close(held, held.getAccount(), SelectionEvent.NONE);
			SpreadBuilderTab tab = type(Window.getWindows(), price);
			if (tab == null || !tab.getController().getOrder().getContract().getComboLabel().equals(label)) {
				return null;
			}
			Order order = tab.getController().getOrder();
			tab.getController().submit();
			return order;
		});
	}

	/** Types the price into the spread's price field of the builder open: its tab, null for none. */
	private static SpreadBuilderTab type(Window[] windows, String price) throws Exception {
		for (Window window : windows) {
			SpreadBuilderTab tab = window instanceof TabPage && window.isDisplayable() ? ((TabPage) window).getTab(SpreadBuilderTab.class) : null;
			if (tab != null) {
				javax.swing.JFormattedTextField field = (javax.swing.JFormattedTextField) find(window, feature.spreadbuilder.ui.SpreadSparseTable.class, null).getComponent(1);
				field.setText(price);
				field.commitEdit();
				return tab;
			}
		}
		return null;
	}

	private static <T> T find(java.awt.Container in, Class<T> type, String text) {
		for (java.awt.Component c : in.getComponents()) {
			T found = type.isInstance(c) && (text == null || text.equals(((JButton) c).getText())) ? type.cast(c)
				: c instanceof java.awt.Container ? find((java.awt.Container) c, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theLegsOfAPositionOfAnEarlierLoginAreLookedUpOnTheServer() throws Exception {
		jfix.StandInLogin.login();
		// contracts the server defines and the program does not know yet
		int first = conid("GE"), second = conid("KO");
		assertNull(jclient.AppContext.getInstance().getArticles().find(first));
		ComboPositions positions = new ComboPositions();
		positions.FEED.handle(new jfix.Message("1=DU7\u00018020=" + first + ":1," + second + ":-1\u00016079=-2\u00016080=" + first
			+ "\u00016101=1\u00016080=" + second + "\u00016101=-1\u00016544=1\u0001"));
		ComboPosition held = positions.getPositions().get(0);
		for (long end = System.currentTimeMillis() + 30000; held.getArticle() == null && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertEquals(second, held.getArticle().getCombo().getLeg(1).getConid());
	}

	private static int conid(String symbol) throws Exception {
		final BlockingQueue<String> answer = new ArrayBlockingQueue<String>(1);
		jclient.ServerRequest.send(204, new Object[] { 55, symbol, 167, "STK" }, new jclient.ServerRequest.Reply() {
			public void answer(Map<Integer, String> fields) {
				answer.add(fields.get(48));
			}
		});
		return Integer.parseInt(answer.poll(30, TimeUnit.SECONDS));
	}
}
