/*
 * Tests the cross order ticket from start to finish against a SentOrders session, whose sent list
 * the tests read. sendCross registers a cross order manager and opens the ticket on a stock built
 * from a security definition. It types a quantity of 300 and queues a click on the combined send
 * button. answerCross then finds the Cross Order confirmation and presses OK or Cancel, and each
 * test polls the sent list. The last ticket opened is kept in a static field so the after-hook can
 * close its window.
 */
package feature.crossentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import elrelin.SecDef;

import feature.crossorder.CrossOrderManager;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import jfix.FixOrderState;
import jfix.SecType;
import jfix.Side;

import veldaren.ActionSplitButton;

import trader.permticket.ClassicOrderTicket;
import trader.permticket.OrderEntryMode;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.PersistentOrderTicketTest.SentOrders;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderTicketPanel;

/**
 * The cross order entry job: the Trade menu's cross order ticket sends the order typed in it as a
 * cross, which, once confirmed, places the order and its opposite side with the trading session.
 */
public class CrossEntryTicketTest {

	/** The button of the cross order confirmation now showing, or null while none shows. */
	private static JButton crossButton(final String answer) throws Exception {
		// An array holder lets the event-thread task hand the button back; the scan runs on that
		// thread because it reads Swing windows. If several matching dialogs show, the last one
		// scanned wins.
		final JButton[] found = new JButton[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()
							&& "Cross Order".equals(((JDialog) window).getTitle())) {
						found[0] = findButton((JDialog) window, answer);
					}
				}
			}
		});
		return found[0];
	}

	/** Presses the button on the cross order confirmation once it shows, waiting up to 30 s. */
	private static void answerCross(String answer) throws Exception {
		// 300 tries of 100 ms give the 30 s wait; if no dialog shows by then, it returns without
		// pressing anything.
		for (int i = 0; i < 300; i++) {
			final JButton button = crossButton(answer);
			if (button != null) {
				// The click is queued rather than waited on, so the test thread goes straight back
				// to polling while the click's work runs.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						button.doClick();
					}
				});
				return;
			}
			Thread.sleep(100);
		}
	}

	/**
	 * Depth-first search for the first button with exactly this label; null when there is none.
	 */
	private static JButton findButton(java.awt.Container parent, String text) {
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof java.awt.Container) {
				JButton found = findButton((java.awt.Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Holds the ticket from the most recent sendCross call.
	 */
	private static ClassicOrderTicket ticket;

	/** Closes the test's ticket window, which other tests would take for their ticket. */
	@After
	public void closeTicket() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				SwingUtilities.getWindowAncestor(ticket.getEntryComponent()).dispose();
			}
		});
	}

	/**
	 * Opens the Trade menu's cross order ticket on IBM, types 300 on the buy side and sends it; with
	 * the buy/sell toggle mode, whose new order shows the buy side, Buy is not clicked.
	 */
	private static EmbedOrderState sendCross(final boolean toggleMode) throws Exception {
		// A fresh manager is registered on every call, before the ticket is opened.
		AppContext.getInstance().getServiceRegistry().register(CrossOrderManager.SERVICE_NAME, new CrossOrderManager());
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(SecType.STK);
		// The article is built from a hand-filled security definition: a conid, a symbol and the
		// stock type.
		final Article ibm = AppContext.getInstance().getArticles().fromSecDef(def);
		final ClassicOrderTicket[] opened = new ClassicOrderTicket[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Opening and setup run in one event-thread task, with the entry mode chosen
				// before the article is set.
				opened[0] = CrossEntryContent.open();
				((PersistentOrderTicket) opened[0].getModel()).getConfig().setOrderEntryMode(
						toggleMode ? OrderEntryMode.MODE_2_BUY_SELL_TOGGLE : OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE);
				((PersistentOrderTicket) opened[0].getModel()).getState().setArticle(ibm);
			}
		});
		ticket = opened[0];
		final EmbedOrderState state = ((PersistentOrderTicket) opened[0].getModel()).getState();
		assertTrue(state instanceof CrossEntryState);
		assertSame(ibm, state.getOrder().getArticle());
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				state.getOrder().setQuantity(300);
				OrderTicketPanel buttons = opened[0].getEntryComponent().getTicketPanel();
				assertTrue(buttons instanceof CrossEntryTicket);
				// In interactive mode, Buy is clicked to pick the side. In toggle mode the new
				// order already shows the buy side, so the click is skipped.
				if (!toggleMode)
					((AbstractButton) buttons.getBuyLimitButton()).doClick();
			}
		});
		// later: a cross that cannot be made is told in a modal message
		SwingUtilities.invokeLater(new Runnable() {
			// invokeLater rather than invokeAndWait, so sendCross returns and the test can answer
			// the confirmation while the send is still pending.
			@Override
			public void run() {
				((ActionSplitButton) opened[0].getEntryComponent().getTicketPanel().getCombinedButton()).getButton().doClick();
			}
		});
		return state;
	}

	@Test
	public void aCrossOfTheTypedOrderPlacesBothSidesOnceConfirmed() throws Exception {
		SentOrders session = new SentOrders();
		EmbedOrderState state = sendCross(false);
		answerCross("OK");
		// Waits up to 30 s, in 100 ms steps, for both sides to be recorded.
		for (int i = 0; i < 300 && session.sent.size() < 2; i++) {
			Thread.sleep(100);
		}

		assertEquals(2, session.sent.size());
		Order first = session.sent.get(0);
		Order second = session.sent.get(1);
		assertEquals(Side.SIDE_BUY, first.getSide());
		assertEquals(Side.SIDE_SELL, second.getSide());
		assertEquals(300, first.getQuantity());
		assertEquals(300, second.getQuantity());
		// Both sides of the cross carry the very same article object.
		assertSame(first.getArticle(), second.getArticle());
		// the ticket goes on with the first order of the cross
		assertSame(first, state.getOrder());
	}

	@Test
	public void theNewOrderOfTheToggleModeIsCrossedOnTheBuySideItShows() throws Exception {
		SentOrders session = new SentOrders();
		sendCross(true);
		answerCross("OK");
		for (int i = 0; i < 300 && session.sent.size() < 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, session.sent.size());
		assertEquals(Side.SIDE_BUY, session.sent.get(0).getSide());
	}

	@Test
	public void aDeclinedCrossPlacesNothing() throws Exception {
		SentOrders session = new SentOrders();
		EmbedOrderState state = sendCross(false);
		Order typed = state.getOrder();
		answerCross("Cancel");
		// Three empty event-thread round trips let the queued Cancel click, and whatever it
		// triggers, run before the orders are counted.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
		assertEquals(0, session.sent.size());
		assertSame(typed, state.getOrder());
	}

	@Test
	public void anInactiveOrderIsCrossedOnlyOnceCrossingIsEnabled() throws Exception {
		SentOrders session = new SentOrders();
		EmbedOrderState state = sendCross(false);
		answerCross("OK");
		for (int i = 0; i < 300 && session.sent.size() < 2; i++) {
			Thread.sleep(100);
		}
		final Order inactive = state.getOrder();
		// State P is set on the order the ticket now holds. After that, the send button must ask
		// for no cross until Enable crossing is clicked.
		inactive.setState(FixOrderState.P);
		// The button is looked up once here, and that same instance is clicked later.
		final JButton enable = findButton(ticket.getEntryComponent(), "Enable crossing");
		final OrderTicketPanel buttons = ticket.getEntryComponent().getTicketPanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				((ActionSplitButton) buttons.getCombinedButton()).getButton().doClick();
			}
		});
		// Half a second is allowed for a confirmation that should not appear; only then are its
		// absence and the unchanged count of two checked.
		Thread.sleep(500);
		assertNull("no cross is asked for while crossing is off", crossButton("OK"));
		assertEquals(2, session.sent.size());

		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Enabling and sending happen in the same event-thread task, so the send runs with
				// crossing already switched on.
				enable.doClick();
				((ActionSplitButton) buttons.getCombinedButton()).getButton().doClick();
			}
		});
		answerCross("OK");
		// A second cross adds two more orders, four in all, and the first of them takes the
		// inactive order's side.
		for (int i = 0; i < 300 && session.sent.size() < 4; i++) {
			Thread.sleep(100);
		}
		assertEquals(4, session.sent.size());
		assertEquals(inactive.getSide(), session.sent.get(2).getSide());
	}
}
