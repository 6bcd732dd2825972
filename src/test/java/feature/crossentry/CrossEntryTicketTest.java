package feature.crossentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.SecDef;

import feature.crossorder.CrossOrderManager;
import feature.details.common.OrderSettings;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.SecType;
import jfix.Side;

import veldaren.ActionSplitButton;

import trader.order.HedgeHandler;
import trader.order.OrderCache;
import trader.order.OrderCallback;
import trader.order.OrderHandler;
import trader.order.OrderSession;
import trader.order.RefreshHandler;
import trader.order.SubmitCallbackListener;
import trader.order.proc.OcoGroupHandler;
import trader.order.proc.SubmitPolicy;
import trader.order.proc.ValidationResult;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderTicketPanel;
import trader.permticket.flowline.AllocationEntryMode;

/**
 * The cross order entry job: the Trade menu's cross order ticket sends the order typed in it as a
 * cross, which, once confirmed, places the order and its opposite side with the trading session.
 */
public class CrossEntryTicketTest {

	/** The trading session of the test: it keeps the orders it is asked to send. */
	private static final class SentOrders extends OrderSession implements OcoGroupHandler {
		final List<Order> sent = new ArrayList<Order>();

		@Override
		public void transmit(Order order, boolean whatIf, boolean urgent, boolean silent, OcoScope scope,
				OrderHandler handler) {
			sent.add(order);
			handler.handle(order);
		}

		@Override
		public OcoGroupHandler getValidator() {
			return this;
		}

		@Override
		public boolean validate(Order order, OcoScope scope) {
			return order.getQuantity() > 0;
		}

		@Override
		public ValidationResult getResult() {
			return null;
		}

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

		@Override
		public void schedule(Runnable task) {
			task.run();
		}
	}

	/** Presses OK on the cross order confirmation once it shows, waiting up to 30 s. */
	private static void confirmCross() throws Exception {
		for (int i = 0; i < 300; i++) {
			final JButton[] ok = new JButton[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()
								&& "Cross Order".equals(((JDialog) window).getTitle())) {
							ok[0] = findButton((JDialog) window, "OK");
						}
					}
				}
			});
			if (ok[0] != null) {
				final JButton button = ok[0];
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

	@Test
	public void aCrossOfTheTypedOrderPlacesBothSidesOnceConfirmed() throws Exception {
		final SentOrders session = new SentOrders();
		EmbedOrderState.setSettings(new OrderSettings(false, AllocationEntryMode.NONE));
		AppContext.getInstance().getServiceRegistry().register(CrossOrderManager.SERVICE_NAME, new CrossOrderManager());
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(SecType.STK);
		final Article ibm = AppContext.getInstance().getArticles().fromSecDef(def);
		final ClassicOrderTicket[] opened = new ClassicOrderTicket[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				opened[0] = CrossEntryContent.open();
				((trader.permticket.PersistentOrderTicket) opened[0].getModel()).getState().setArticle(ibm);
			}
		});
		final EmbedOrderState state = ((trader.permticket.PersistentOrderTicket) opened[0].getModel()).getState();
		assertTrue(state instanceof ActivityLoader);
		final Order typed = state.getOrder();
		assertSame(ibm, typed.getArticle());

		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				typed.setQuantity(300);
				OrderTicketPanel buttons = opened[0].getEntryComponent().getTicketPanel();
				assertTrue(buttons instanceof CrossEntryTicket);
				((AbstractButton) buttons.getBuyLimitButton()).doClick();
				((ActionSplitButton) buttons.getCombinedButton()).getButton().doClick();
			}
		});
		confirmCross();
		for (int i = 0; i < 300 && session.sent.size() < 2; i++) {
			Thread.sleep(100);
		}

		assertEquals(2, session.sent.size());
		Order first = session.sent.get(0);
		Order second = session.sent.get(1);
		assertNotNull(first.getArticle());
		assertEquals(Side.SIDE_BUY, first.getSide());
		assertEquals(Side.SIDE_SELL, second.getSide());
		assertEquals(300, first.getQuantity());
		assertEquals(300, second.getQuantity());
		// the ticket goes on with the first order of the cross
		assertSame(first, state.getOrder());
	}
}
