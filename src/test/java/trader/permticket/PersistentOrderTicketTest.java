package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.SecDef;

import feature.details.common.OrderSettings;

import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.SecType;
import jfix.Side;

import belvalio.WindowGroup;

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

	private static Article stock(int conid, String symbol) {
		SecDef def = new SecDef();
		def.setConid(conid);
		def.setSymbol(symbol);
		def.setSecType(SecType.STK);
		return new Article(null, def, null);
	}

	private static ClassicOrderTicket openTicket() {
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
		final EmbedOrderState state = ticket.getHost().getState();
		assertSame(ibm, state.getOrder().getArticle());

		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				state.getOrder().setQuantity(100);
				OrderTicketPanel buttons = ticket.getEntryComponent().getTicketPanel();
				((AbstractButton) buttons.getSellLimitButton()).doClick();
				((AbstractButton) buttons.getBuyLimitButton()).doClick();
				((ActionSplitButton) buttons.getCombinedButton()).getButton().doClick();
			}
		});

		assertEquals(1, session.sent.size());
		Order sent = session.sent.get(0);
		assertSame(ibm, sent.getArticle());
		assertEquals(Side.SIDE_BUY, sent.getSide());
		assertEquals(100, sent.getQuantity());
	}
}
