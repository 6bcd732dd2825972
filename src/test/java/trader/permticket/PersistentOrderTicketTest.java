/*
 * Tests of the persistent order ticket: sending with the submit button, typing a contract symbol,
 * taking a server status and using the right-click menu. SentOrders records the orders handed to
 * it and runs scheduled tasks at once, so a send finishes inside the click that starts it. The
 * helpers build stock contracts with two valid exchanges, find the open ticket among the frames,
 * collect spinners in order, and type into the contract field while waiting for the event thread
 * to take the result. openTicket, findSpinners and typeContract are also called from other tests
 * in the package.
 */
package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.SecDef;

import feature.details.common.OrderSettings;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.FixOrderState;
import jfix.SecType;
import jfix.Side;

import belvalio.WindowGroup;

import trader.common.tag.ChainTags;

import veldaren.ActionSplitButton;

import trader.order.HedgeHandler;
import trader.order.OrderCache;
import trader.order.OrderCallback;
import trader.order.OrderHandler;
import trader.order.OrderSession;
import trader.order.RefreshHandler;
import trader.order.SubmitCallbackListener;
import trader.order.TicketCallback;
import trader.order.proc.OcoGroupHandler;
import trader.order.proc.SubmitPolicy;
import trader.order.proc.ValidationResult;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.ModelChangeListener;
import trader.permticket.embed.TicketEventType;
import trader.permticket.embed.TicketEvent;
import veldaren.wintab.TabEvent;
import trader.permticket.embed.OrderTicketPanel;
import trader.permticket.flowline.AllocationEntryMode;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

/**
 * The persistent order ticket job: a ticket opened for a contract takes the side picked on its
 * buy toggle, and its submit button sends the contract's order on that side.
 */
public class PersistentOrderTicketTest {

	/** The trading session of the test: it keeps the orders it is asked to send. */
	public static final class SentOrders extends OrderSession implements OcoGroupHandler {
		/**
		 * The orders handed to transmit, in call order; the tests read it after the click.
		 */
		public final List<Order> sent = new ArrayList<Order>();

		/**
		 * Records the order and hands it straight to the handler, with no server round trip; the
		 * what-if, urgent and silent flags and the scope are not looked at.
		 */
		@Override
		public void transmit(Order order, boolean whatIf, boolean urgent, boolean silent, OcoScope scope,
				OrderHandler handler) {
			sent.add(order);
			handler.handle(order);
		}

		/**
		 * The session serves as its own OCO validator.
		 */
		@Override
		public OcoGroupHandler getValidator() {
			return this;
		}

		@Override
		public boolean validate(Order order, OcoScope scope) {
			// Accepts an order only when its quantity is above zero: 100 passes, 0 fails.
			return order.getQuantity() > 0;
		}

		@Override
		public ValidationResult getResult() {
			// No validation result is kept, so this gives null.
			return null;
		}

		/**
		 * The remaining overrides do nothing or return null.
		 */
		@Override
		public void reset() {
		}

		@Override
		public void submit(Order order, int mode, OcoScope scope) {
		}

		@Override
		public void refreshOrder(Order order, RefreshHandler handler, OrderCallback callback) {
		}

		@Override
		protected void submit(SubmitPolicy policy, SubmitCallbackListener listener) {
		}

		@Override
		public OrderCache getOrderCache() {
			return null;
		}

		@Override
		public HedgeHandler getHedgeHandler() {
			return null;
		}

		/**
		 * Runs the task at once on the calling thread, so work scheduled during a click on the
		 * event thread is done before invokeAndWait returns.
		 */
		@Override
		public void schedule(Runnable task) {
			task.run();
		}
	}

	/**
	 * Lists SMART and ISLAND as valid exchanges, so a ticket on the contract has routes to offer.
	 */
	private static SecDef stockDef(int conid, String symbol) {
		SecDef def = new SecDef();
		def.setConid(conid);
		def.setSymbol(symbol);
		def.setSecType(SecType.STK);
		def.setValidExchanges("SMART,ISLAND");
		return def;
	}

	/**
	 * Makes a new Article from the definition on each call, outside the app's article store.
	 */
	private static Article stock(int conid, String symbol) {
		return new Article(null, stockDef(conid, symbol), null);
	}

	/**
	 * Returns the ticket of the first displayable tab page that holds one, in Frame.getFrames
	 * order, or null when no ticket is open.
	 */
	static ClassicOrderTicket openTicket() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isDisplayable() && ((TabPage) frame).hasTab(ClassicOrderTicket.class)) {
				return ((TabPage) frame).getTab(ClassicOrderTicket.class);
			}
		}
		return null;
	}

	@Test
	public void submitSendsTheContractsOrderOnTheSidePicked() throws Exception {
		final SentOrders session = new SentOrders();
		// The static settings are set before the ticket opens.
		EmbedOrderState.setSettings(new OrderSettings(false, AllocationEntryMode.NONE));
		final Article ibm = stock(8314, "IBM");
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openFor(ibm, WindowGroup.GROUP_NONE, TicketCallback.NONE,
						TabPlacement.DEFAULT);
			}
		});
		final ClassicOrderTicket ticket = openTicket();
		assertNotNull("the ticket window opened", ticket);
		// The ticket's order must carry the very Article passed to openFor, checked by identity.
		assertSame(ibm, ticket.getHost().getState().getOrder().getArticle());

		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Sell is clicked before buy, so the later click must win and the order is
				// expected on the buy side.
				OrderTicketPanel buttons = ticket.getEntryComponent().getTicketPanel();
				((AbstractButton) buttons.getSellLimitButton()).doClick();
				((AbstractButton) buttons.getBuyLimitButton()).doClick();
				// typed, the fields still being edited, as a quick click on Submit leaves them
				List<JSpinner> fields = new ArrayList<JSpinner>();
				// fields.get(0) is then the quantity and fields.get(1) the price, in the order
				// findSpinners gathers them.
				findSpinners(ticket.getEntryComponent(), fields);
				((JSpinner.DefaultEditor) fields.get(0).getEditor()).getTextField().setText("100");
				((JSpinner.DefaultEditor) fields.get(1).getEditor()).getTextField().setText("215");
				((ActionSplitButton) buttons.getCombinedButton()).getButton().doClick();
			}
		});

		// Exactly one order went out, with the values typed into the editors, 100 and 215, so the
		// ticket takes the pending edits before it sends.
		assertEquals(1, session.sent.size());
		Order sent = session.sent.get(0);
		assertSame(ibm, sent.getArticle());
		assertEquals(Side.SIDE_BUY, sent.getSide());
		assertEquals(100, sent.getQuantity());
		assertEquals(215, sent.getLimitPrice(), 1e-9);

		// a side clicked once the order has filled leaves that order as it was sent
		sent.setState(FixOrderState.FILLED);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				((AbstractButton) ticket.getEntryComponent().getTicketPanel().getSellLimitButton()).doClick();
			}
		});
		// The sell click after the fill must not change the side of the order already sent.
		assertEquals(Side.SIDE_BUY, sent.getSide());
	}

	/** The spinners in the component, in their order: a ticket's quantity, then its price. */
	public static void findSpinners(Container parent, List<JSpinner> spinners) {
		// Depth first, adding spinners in component order; a spinner's own children are not
		// searched.
		for (Component c : parent.getComponents()) {
			if (c instanceof JSpinner)
				spinners.add((JSpinner) c);
			else if (c instanceof Container)
				findSpinners((Container) c, spinners);
		}
	}

	/** Types the text in the ticket's contract field and presses Enter, as the user does. */
	static void typeContract(final ClassicOrderTicket ticket, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The editor's first child is taken as the text field; postActionEvent fires its
				// action listeners as Enter does.
				JTextField field = (JTextField) PersistentOrderTicket.editorPanelOf(ticket.getHost()).getEditor().getComponent(0);
				field.setText(text);
				field.postActionEvent();
			}
		});
		// the contract found is taken on the event thread
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Test
	public void theTicketOfTheTradeMenuTradesTheSymbolTyped() throws Exception {
		// Made through the app's article store, so typing the symbol can find this same object.
		final Article msft = AppContext.getInstance().getArticles().fromSecDef(stockDef(272093, "MSFT"));
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openDefault();
			}
		});
		ClassicOrderTicket ticket = openTicket();
		assertNotNull("the ticket window opened", ticket);
		EmbedOrderState state = ticket.getHost().getState();

		// The symbol is typed in lower case and must still resolve to the MSFT contract.
		typeContract(ticket, "msft");
		assertSame(msft, state.getArticle());
		assertSame(msft, state.getOrder().getArticle());
		// The order on the contract just typed is unsent.
		assertEquals(FixOrderState.UNSENT, state.getOrder().getState());

		// a symbol that names no contract leaves the ticket as it was
		Order order = state.getOrder();
		typeContract(ticket, "NOSUCH1");
		assertSame(msft, state.getArticle());
		assertSame(order, state.getOrder());
	}

	@Test
	public void theServerStatusOfTheSentOrderReachesTheTicket() throws Exception {
		// Made through the app's article store, so typing "AAPL" later finds this object.
		final Article aapl = AppContext.getInstance().getArticles().fromSecDef(stockDef(265598, "AAPL"));
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openFor(aapl, WindowGroup.GROUP_NONE, TicketCallback.NONE,
						TabPlacement.DEFAULT);
			}
		});
		ClassicOrderTicket ticket = openTicket();
		EmbedOrderState state = ticket.getHost().getState();
		final List<TicketEventType> events = new ArrayList<TicketEventType>();
		// The listener records the type of each ticket event in the order they arrive.
		state.addListener(new ModelChangeListener() {
			@Override
			public void handleTabEvent(TabEvent event) {
				events.add(((TicketEvent) event).getType());
			}
		});
		Order sent = state.getOrder();
		// Marked pending submit so the ticket treats the order as sent.
		sent.setState(FixOrderState.PENDING_SUBMIT);
		// Cleared on the event thread, after the work already queued there, so the list keeps only
		// what follows the status.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				events.clear();
			}
		});
		// A status message given as a map of tag to value, named for a filled order.
		Map<Integer, String> filled = new HashMap<Integer, String>();
		filled.put(39, "2");
		filled.put(14, "100");
		filled.put(6, "180.5");
		// Handed to the order as the server does; the empty task that follows waits for the event
		// thread to deliver the resulting events.
		sent.onServerStatus(filled);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
		// other changes (the position of the contract) may come beside the status
		assertTrue(events.contains(TicketEventType.ORDER_STATUS));

		// the filled order gives way to a new one when the contract is entered again
		typeContract(ticket, "AAPL");
		assertNotSame(sent, state.getOrder());
		assertEquals(FixOrderState.UNSENT, state.getOrder().getState());
	}

	@Test
	public void aRightClickOnTheTicketOpensItsMenuWhoseToggleHidesTheWindow() throws Exception {
		final Article ge = stock(498, "GE");
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openFor(ge, WindowGroup.GROUP_NONE, TicketCallback.NONE,
						TabPlacement.DEFAULT);
			}
		});
		final ClassicOrderTicket ticket = openTicket();
		final TabPage window = ticket.getWindow();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// A right-button press with the popup-trigger flag set, at 5,5 in the entry
				// component, dispatched to it directly.
				ticket.getEntryComponent().dispatchEvent(new MouseEvent(ticket.getEntryComponent(), MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			}
		});
		// The open popup is read from the menu selection manager; the first element of its path
		// must be the ticket's context menu.
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		assertEquals(OrderContextMenu.class, path[0].getClass());
		JMenuItem toggle = null;
		// Finds the item whose text is the toggle-window tag's text; with more than one match, the
		// last is kept.
		for (MenuElement item : path[0].getSubElements()) {
			if (ChainTags.TOGGLE_WINDOW.getText().equals(((JMenuItem) item).getText())) {
				toggle = (JMenuItem) item;
			}
		}
		final JMenuItem toggleItem = toggle;
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				toggleItem.doClick();
			}
		});
		// The window is taken before the click, so the check is on the same window the toggle
		// hides.
		assertFalse(window.isVisible());
	}
}
